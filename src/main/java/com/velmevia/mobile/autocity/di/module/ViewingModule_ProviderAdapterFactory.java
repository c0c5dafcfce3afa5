/*
 * Builds a ViewingAdapter for Dagger by passing a Context and a list of Viewing, each from its own
 * Provider, to ViewingModule.providerAdapter. get() resolves both dependencies, then calls the
 * static helper, which checks the module's result for null.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.ViewingAdapter;
import com.velmevia.mobile.autocity.core.model.response.Viewing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ViewingModule_ProviderAdapterFactory implements Factory<ViewingAdapter> {
  private final ViewingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Viewing>> dataSetProvider;

  public ViewingModule_ProviderAdapterFactory(
      ViewingModule module, Provider<Context> contextProvider, Provider<List<Viewing>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public ViewingAdapter get() {
    // The Context provider runs before the list provider, by Java's left-to-right argument order;
    // neither the inputs nor the adapter are stored between calls.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static ViewingModule_ProviderAdapterFactory create(
      ViewingModule module, Provider<Context> contextProvider, Provider<List<Viewing>> dataSetProvider) {
    return new ViewingModule_ProviderAdapterFactory(module, contextProvider, dataSetProvider);
  }

  public static ViewingAdapter providerAdapter(
      ViewingModule instance, Context context, List<Viewing> dataSet) {
    // A null adapter fails with a NullPointerException carrying the message below; an empty
    // viewing list is passed on unchecked.
    return Preconditions.checkNotNull(
        instance.providerAdapter(context, dataSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
