/*
 * Puts a SoluctionTicketPresenter into a TicketResolverFragment's presenter field. injectMembers
 * takes one presenter from the stored Provider and passes it to the static injectPresenter. That
 * setter can also be called on its own with a presenter that already exists.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets;

import com.velmevia.mobile.autocity.presenters.tickets.solutions.SoluctionTicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketResolverFragment_MembersInjector implements MembersInjector<TicketResolverFragment> {
  private final Provider<SoluctionTicketPresenter> presenterProvider;

  public TicketResolverFragment_MembersInjector(Provider<SoluctionTicketPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TicketResolverFragment> create(
      Provider<SoluctionTicketPresenter> presenterProvider) {
    return new TicketResolverFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TicketResolverFragment instance) {
    // get() runs on every injection. Whether two fragments share one presenter depends only on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TicketResolverFragment instance,
      SoluctionTicketPresenter presenter) {
    // Writes the field directly, so it must be visible from this package.
    instance.presenter = presenter;
  }
}
