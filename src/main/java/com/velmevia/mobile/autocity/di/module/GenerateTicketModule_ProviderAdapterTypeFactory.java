/*
 * Supplies an ArrayAdapter of Type values to Dagger by passing a Context and a list of Type, each
 * taken from its own Provider, to GenerateTicketModule.providerAdapterType. The instance path
 * through get() calls the static helper, so both paths share the same null check.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.model.response.Type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class GenerateTicketModule_ProviderAdapterTypeFactory implements Factory<ArrayAdapter<Type>> {
  private final GenerateTicketModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Type>> dataSetProvider;

  public GenerateTicketModule_ProviderAdapterTypeFactory(
      GenerateTicketModule module, Provider<Context> contextProvider, Provider<List<Type>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public ArrayAdapter<Type> get() {
    // Both providers are queried on every call and nothing is stored here, so each get() returns
    // whatever the module builds from the current context and list.
    return providerAdapterType(module, contextProvider.get(), dataSetProvider.get());
  }

  public static GenerateTicketModule_ProviderAdapterTypeFactory create(
      GenerateTicketModule module, Provider<Context> contextProvider, Provider<List<Type>> dataSetProvider) {
    return new GenerateTicketModule_ProviderAdapterTypeFactory(module, contextProvider, dataSetProvider);
  }

  public static ArrayAdapter<Type> providerAdapterType(
      GenerateTicketModule instance, Context context, List<Type> dataSet) {
    return Preconditions.checkNotNull(
        instance.providerAdapterType(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
