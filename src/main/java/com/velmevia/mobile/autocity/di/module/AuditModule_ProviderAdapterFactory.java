/*
 * Builds an AuditAdapter from a Context and a List<Audit>, each pulled from its own provider and
 * passed to AuditModule.providerAdapter. Nothing is cached here, so every get() resolves both
 * dependencies again and calls the module again. The static create and providerAdapter methods let
 * callers build the factory or do the lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.AuditAdapter;
import com.velmevia.mobile.autocity.core.model.response.Audit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class AuditModule_ProviderAdapterFactory
    implements Factory<AuditAdapter> {
  private final AuditModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Audit>> dataSetProvider;

  public AuditModule_ProviderAdapterFactory(
      AuditModule module,
      Provider<Context> contextProvider,
      Provider<List<Audit>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public AuditAdapter get() {
    // Java evaluates arguments left to right, so the Context provider runs before the data-set
    // provider, and both run before the module is called.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static AuditModule_ProviderAdapterFactory create(
      AuditModule module,
      Provider<Context> contextProvider,
      Provider<List<Audit>> dataSetProvider) {
    return new AuditModule_ProviderAdapterFactory(module, contextProvider, dataSetProvider);
  }

  public static AuditAdapter providerAdapter(
      AuditModule module, Context context, List<Audit> dataSet) {
    // A null adapter from the module throws NullPointerException with this message instead of
    // being handed to the caller.
    return Preconditions.checkNotNull(
        module.providerAdapter(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
