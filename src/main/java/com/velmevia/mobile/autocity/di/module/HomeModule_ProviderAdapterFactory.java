/*
 * Builds a HomeAdapter for Dagger by passing a Context and a list of Home, each from its own
 * Provider, to HomeModule.providerAdapter. get() resolves both and calls the static helper, which
 * checks the module's result for null.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.HomeAdapter;
import com.velmevia.mobile.autocity.core.model.locale.Home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProviderAdapterFactory implements Factory<HomeAdapter> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Home>> dataSetProvider;

  public HomeModule_ProviderAdapterFactory(
      HomeModule module, Provider<Context> contextProvider, Provider<List<Home>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public HomeAdapter get() {
    // The Context provider runs before the list provider, by Java's left-to-right argument order;
    // neither value nor the adapter is stored here.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static HomeModule_ProviderAdapterFactory create(
      HomeModule module, Provider<Context> contextProvider, Provider<List<Home>> dataSetProvider) {
    return new HomeModule_ProviderAdapterFactory(module, contextProvider, dataSetProvider);
  }

  public static HomeAdapter providerAdapter(
      HomeModule instance, Context context, List<Home> dataSet) {
    // A null adapter fails with a NullPointerException carrying the message below; an empty list
    // is passed on unchecked.
    return Preconditions.checkNotNull(
        instance.providerAdapter(context, dataSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
