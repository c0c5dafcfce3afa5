/*
 * Gives a TicketsFragment its TicketsPresenter and TicketsAdapter. injectMembers asks each stored
 * provider for one value and passes it to the matching static setter, presenter first, then
 * adapter. The setters can also be called alone.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets;

import com.velmevia.mobile.autocity.core.adapters.TicketsAdapter;
import com.velmevia.mobile.autocity.presenters.tickets.tickets.TicketsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsFragment_MembersInjector implements MembersInjector<TicketsFragment> {
  private final Provider<TicketsPresenter> presenterProvider;

  private final Provider<TicketsAdapter> adapterProvider;

  public TicketsFragment_MembersInjector(Provider<TicketsPresenter> presenterProvider,
      Provider<TicketsAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<TicketsFragment> create(
      Provider<TicketsPresenter> presenterProvider, Provider<TicketsAdapter> adapterProvider) {
    return new TicketsFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(TicketsFragment instance) {
    // If the presenter provider throws, the adapter is never requested and the adapter field stays
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(TicketsFragment instance, TicketsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(TicketsFragment instance, TicketsAdapter adapter) {
    // Writes the field with no checks, so a null argument leaves the fragment without an adapter.
    instance.adapter = adapter;
  }
}
