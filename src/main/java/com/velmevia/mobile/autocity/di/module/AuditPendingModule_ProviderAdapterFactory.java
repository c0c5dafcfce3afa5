/*
 * Builds an AuditPendingAdapter from a Context and a List<AuditPending>, each taken from its own
 * provider and passed to AuditPendingModule.providerAdapter. Nothing is cached here: each get()
 * resolves both inputs again and calls the module again. The static methods build the factory or
 * do the lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.AuditPendingAdapter;
import com.velmevia.mobile.autocity.core.model.response.AuditPending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AuditPendingModule_ProviderAdapterFactory
    implements Factory<AuditPendingAdapter> {
  private final AuditPendingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<AuditPending>> dataSetProvider;

  public AuditPendingModule_ProviderAdapterFactory(
      AuditPendingModule module,
      Provider<Context> contextProvider,
      Provider<List<AuditPending>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public AuditPendingAdapter get() {
    // Arguments are evaluated left to right, so the Context provider runs first, then the data-set
    // provider, then the module.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static AuditPendingModule_ProviderAdapterFactory create(
      AuditPendingModule module,
      Provider<Context> contextProvider,
      Provider<List<AuditPending>> dataSetProvider) {
    return new AuditPendingModule_ProviderAdapterFactory(
        module, contextProvider, dataSetProvider);
  }

  public static AuditPendingAdapter providerAdapter(
      AuditPendingModule module, Context context, List<AuditPending> dataSet) {
    // A null adapter from the module is rejected with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(
        module.providerAdapter(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
