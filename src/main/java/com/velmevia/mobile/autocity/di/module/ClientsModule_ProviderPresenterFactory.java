/*
 * Supplies a ClientsPresenter by resolving a Context from its provider and passing it to
 * ClientsModule.providerPresenter. Nothing is cached, so each get() fetches a Context again and
 * calls the module again, and a null presenter is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.clients.ClientsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClientsModule_ProviderPresenterFactory
    implements Factory<ClientsPresenter> {
  private final ClientsModule module;

  private final Provider<Context> contextProvider;

  public ClientsModule_ProviderPresenterFactory(
      ClientsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ClientsPresenter get() {
    // The Context is resolved at call time, so each get() sees whatever the Context provider
    // returns at that moment.
    return providerPresenter(module, contextProvider.get());
  }

  public static ClientsModule_ProviderPresenterFactory create(
      ClientsModule module, Provider<Context> contextProvider) {
    return new ClientsModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static ClientsPresenter providerPresenter(ClientsModule module, Context context) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
