/*
 * Builds a TicketUpdatePresenter for Dagger from GenerateTicketModule and a Context pulled through
 * a Provider. get() resolves the Context, then passes it with the module to the static
 * providerPresenterUpdate, which calls the module and turns a null presenter into an error.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.tickets.update.TicketUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenerateTicketModule_ProviderPresenterUpdateFactory implements Factory<TicketUpdatePresenter> {
  private final GenerateTicketModule module;

  private final Provider<Context> contextProvider;

  public GenerateTicketModule_ProviderPresenterUpdateFactory(
      GenerateTicketModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketUpdatePresenter get() {
    // The Context is fetched again on each call and no presenter is stored, so each call asks the
    // module for a presenter.
    return providerPresenterUpdate(module, contextProvider.get());
  }

  public static GenerateTicketModule_ProviderPresenterUpdateFactory create(
      GenerateTicketModule module, Provider<Context> contextProvider) {
    return new GenerateTicketModule_ProviderPresenterUpdateFactory(module, contextProvider);
  }

  public static TicketUpdatePresenter providerPresenterUpdate(
      GenerateTicketModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenterUpdate(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
