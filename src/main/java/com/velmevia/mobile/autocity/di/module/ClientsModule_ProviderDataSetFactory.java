/*
 * Supplies the List<Client> data set by calling ClientsModule.providerDataSet on each get(); no
 * copy is kept between calls. The adapter factory for this module takes its list from a
 * List<Client> provider.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Client;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ClientsModule_ProviderDataSetFactory
    implements Factory<List<Client>> {
  private final ClientsModule module;

  public ClientsModule_ProviderDataSetFactory(ClientsModule module) {
    this.module = module;
  }

  @Override
  public List<Client> get() {
    return providerDataSet(module);
  }

  public static ClientsModule_ProviderDataSetFactory create(ClientsModule module) {
    return new ClientsModule_ProviderDataSetFactory(module);
  }

  public static List<Client> providerDataSet(ClientsModule module) {
    // A null list throws NullPointerException with this message; an empty list passes through
    // unchanged.
    return Preconditions.checkNotNull(module.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
