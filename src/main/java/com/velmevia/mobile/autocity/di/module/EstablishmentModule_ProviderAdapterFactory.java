/*
 * Builds an EstablishmentAdapter from a Context and a List<Establishment>, each taken from its own
 * provider and passed to EstablishmentModule.providerAdapter. Nothing is cached, so every get()
 * resolves both inputs again and calls the module again. The static create and providerAdapter
 * methods build the factory or do the lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.EstablishmentAdapter;
import com.velmevia.mobile.autocity.core.model.response.Establishment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class EstablishmentModule_ProviderAdapterFactory
    implements Factory<EstablishmentAdapter> {
  private final EstablishmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Establishment>> dataSetProvider;

  public EstablishmentModule_ProviderAdapterFactory(
      EstablishmentModule module,
      Provider<Context> contextProvider,
      Provider<List<Establishment>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public EstablishmentAdapter get() {
    // Arguments are evaluated left to right: the Context provider runs first, then the data-set
    // provider, and only then the module, so an exception in either provider stops the call before
    // the module runs.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static EstablishmentModule_ProviderAdapterFactory create(
      EstablishmentModule module,
      Provider<Context> contextProvider,
      Provider<List<Establishment>> dataSetProvider) {
    return new EstablishmentModule_ProviderAdapterFactory(
        module, contextProvider, dataSetProvider);
  }

  public static EstablishmentAdapter providerAdapter(
      EstablishmentModule module, Context context, List<Establishment> dataSet) {
    // A null adapter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerAdapter(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
