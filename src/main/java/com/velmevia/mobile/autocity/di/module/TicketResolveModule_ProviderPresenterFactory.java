/*
 * Builds a SoluctionTicketPresenter for Dagger from TicketResolveModule and a Context obtained
 * through a Provider. get() resolves the Context, then hands it with the module to the static
 * providerPresenter, which calls the module and turns a null presenter into an error.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.tickets.solutions.SoluctionTicketPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketResolveModule_ProviderPresenterFactory implements Factory<SoluctionTicketPresenter> {
  private final TicketResolveModule module;

  private final Provider<Context> contextProvider;

  public TicketResolveModule_ProviderPresenterFactory(
      TicketResolveModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SoluctionTicketPresenter get() {
    // contextProvider.get() runs on each call; the factory keeps no presenter, so each call asks
    // the module again.
    return providerPresenter(module, contextProvider.get());
  }

  public static TicketResolveModule_ProviderPresenterFactory create(
      TicketResolveModule module, Provider<Context> contextProvider) {
    return new TicketResolveModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static SoluctionTicketPresenter providerPresenter(
      TicketResolveModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
