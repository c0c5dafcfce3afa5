/*
 * Builds an ArrayAdapter<Classification> from a Context and a List<Classification>, each taken
 * from its own provider and passed to GenerateTicketModule.providerAdapterClassification. Nothing
 * is cached here, so every get() resolves both inputs again and asks the module again. It follows
 * the same steps as the Area adapter factory for this module, with Classification in place of
 * Area. The static methods build the factory or do the lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.model.response.Classification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GenerateTicketModule_ProviderAdapterClassificationFactory
    implements Factory<ArrayAdapter<Classification>> {
  private final GenerateTicketModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Classification>> dataSetProvider;

  public GenerateTicketModule_ProviderAdapterClassificationFactory(
      GenerateTicketModule module,
      Provider<Context> contextProvider,
      Provider<List<Classification>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public ArrayAdapter<Classification> get() {
    // Arguments are evaluated left to right: the Context provider runs first, then the
    // List<Classification> provider, and an exception from either stops the call before the module
    // is reached.
    return providerAdapterClassification(module, contextProvider.get(), dataSetProvider.get());
  }

  public static GenerateTicketModule_ProviderAdapterClassificationFactory create(
      GenerateTicketModule module,
      Provider<Context> contextProvider,
      Provider<List<Classification>> dataSetProvider) {
    return new GenerateTicketModule_ProviderAdapterClassificationFactory(
        module, contextProvider, dataSetProvider);
  }

  public static ArrayAdapter<Classification> providerAdapterClassification(
      GenerateTicketModule module, Context context, List<Classification> dataSet) {
    // If the module returns null, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerAdapterClassification(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
