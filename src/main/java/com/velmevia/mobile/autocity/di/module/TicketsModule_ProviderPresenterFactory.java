/*
 * Builds a TicketsPresenter for Dagger from TicketsModule and a Context obtained through a
 * Provider. get() resolves the Context and passes it with the module to the static
 * providerPresenter, which checks the result.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.tickets.tickets.TicketsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TicketsModule_ProviderPresenterFactory implements Factory<TicketsPresenter> {
  private final TicketsModule module;

  private final Provider<Context> contextProvider;

  public TicketsModule_ProviderPresenterFactory(
      TicketsModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public TicketsPresenter get() {
    // The Context is fetched on every call and no presenter is kept, so each call asks the module
    // again.
    return providerPresenter(module, contextProvider.get());
  }

  public static TicketsModule_ProviderPresenterFactory create(
      TicketsModule module, Provider<Context> contextProvider) {
    return new TicketsModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static TicketsPresenter providerPresenter(TicketsModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
