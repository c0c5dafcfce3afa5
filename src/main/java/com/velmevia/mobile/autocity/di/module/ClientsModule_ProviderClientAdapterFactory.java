/*
 * Builds a ClientsAdapter from a Context and a List<Client>, each drawn from its own provider and
 * passed to ClientsModule.providerClientAdapter. Nothing is cached here, so every get() resolves
 * both inputs again and calls the module again. The static methods build the factory or do the
 * lookup without an instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.ClientsAdapter;
import com.velmevia.mobile.autocity.core.model.response.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class ClientsModule_ProviderClientAdapterFactory
    implements Factory<ClientsAdapter> {
  private final ClientsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Client>> dataSetProvider;

  public ClientsModule_ProviderClientAdapterFactory(
      ClientsModule module,
      Provider<Context> contextProvider,
      Provider<List<Client>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public ClientsAdapter get() {
    // Arguments are evaluated left to right, so the Context provider runs before the data-set
    // provider, and both finish before the module is called; a failure in either provider means
    // the module is never reached.
    return providerClientAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static ClientsModule_ProviderClientAdapterFactory create(
      ClientsModule module,
      Provider<Context> contextProvider,
      Provider<List<Client>> dataSetProvider) {
    return new ClientsModule_ProviderClientAdapterFactory(
        module, contextProvider, dataSetProvider);
  }

  public static ClientsAdapter providerClientAdapter(
      ClientsModule module, Context context, List<Client> dataSet) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providerClientAdapter(context, dataSet),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
