/*
 * Builds a GenerateTicketPresenter for Dagger from the module and a Context pulled through a
 * Provider. get() resolves the Context first, then passes it with the module to the static
 * providerPresenter, which calls the module and turns a null presenter into an error.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.tickets.create.GenerateTicketPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GenerateTicketModule_ProviderPresenterFactory implements Factory<GenerateTicketPresenter> {
  private final GenerateTicketModule module;

  private final Provider<Context> contextProvider;

  public GenerateTicketModule_ProviderPresenterFactory(
      GenerateTicketModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public GenerateTicketPresenter get() {
    // contextProvider.get() runs on each call; whether the same Context comes back each time is up
    // to that provider, not this factory.
    return providerPresenter(module, contextProvider.get());
  }

  public static GenerateTicketModule_ProviderPresenterFactory create(
      GenerateTicketModule module, Provider<Context> contextProvider) {
    return new GenerateTicketModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static GenerateTicketPresenter providerPresenter(
      GenerateTicketModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
