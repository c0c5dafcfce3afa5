/*
 * Wires a ClientsFragment's presenter and adapter from two Providers stored at construction.
 * injectMembers fetches the presenter first, then the adapter, and assigns each through its own
 * static setter, which also lets code set one field without the other.
 */
package com.velmevia.mobile.autocity.ui.fragments.clients;

import com.velmevia.mobile.autocity.core.adapters.ClientsAdapter;
import com.velmevia.mobile.autocity.presenters.clients.ClientsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClientsFragment_MembersInjector implements MembersInjector<ClientsFragment> {
  private final Provider<ClientsPresenter> presenterProvider;

  private final Provider<ClientsAdapter> adapterProvider;

  public ClientsFragment_MembersInjector(
      Provider<ClientsPresenter> presenterProvider, Provider<ClientsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ClientsFragment> create(
      Provider<ClientsPresenter> presenterProvider, Provider<ClientsAdapter> adapterProvider) {
    return new ClientsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ClientsFragment instance) {
    // If presenterProvider.get() throws, the adapter is never fetched or assigned, leaving the
    // fragment only partly injected.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(ClientsFragment instance, ClientsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Overwrites any adapter already on the fragment.
   */
  public static void injectAdapter(ClientsFragment instance, ClientsAdapter adapter) {
    instance.adapter = adapter;
  }
}
