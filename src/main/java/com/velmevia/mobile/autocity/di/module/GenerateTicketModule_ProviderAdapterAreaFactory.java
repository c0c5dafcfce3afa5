/*
 * Builds an ArrayAdapter<Area> from a Context and a List<Area>, each taken from its own provider
 * and passed to GenerateTicketModule.providerAdapterArea. Nothing is cached here, so every get()
 * resolves both inputs again and calls the module again. The static create and providerAdapterArea
 * methods build the factory or do the lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.model.response.Area;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GenerateTicketModule_ProviderAdapterAreaFactory
    implements Factory<ArrayAdapter<Area>> {
  private final GenerateTicketModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Area>> dataSetProvider;

  public GenerateTicketModule_ProviderAdapterAreaFactory(
      GenerateTicketModule module,
      Provider<Context> contextProvider,
      Provider<List<Area>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public ArrayAdapter<Area> get() {
    // Java evaluates arguments left to right, so the Context provider runs first, then the
    // List<Area> provider, and both finish before the module is called.
    return providerAdapterArea(module, contextProvider.get(), dataSetProvider.get());
  }

  public static GenerateTicketModule_ProviderAdapterAreaFactory create(
      GenerateTicketModule module,
      Provider<Context> contextProvider,
      Provider<List<Area>> dataSetProvider) {
    return new GenerateTicketModule_ProviderAdapterAreaFactory(
        module, contextProvider, dataSetProvider);
  }

  public static ArrayAdapter<Area> providerAdapterArea(
      GenerateTicketModule module, Context context, List<Area> dataSet) {
    // A null adapter from the module throws NullPointerException with this message instead of
    // reaching the caller.
    return Preconditions.checkNotNull(
        module.providerAdapterArea(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
