/*
 * Supplies an AuthenticatorPresenter by pulling a Context from its provider and handing it to
 * AuthenticatorModule.providerAuthenticatorPresenter. No result is cached, so each get() resolves
 * the Context again and calls the module again. The static create and
 * providerAuthenticatorPresenter methods let callers build the factory or do the lookup without an
 * instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthenticatorModule_ProviderAuthenticatorPresenterFactory
    implements Factory<AuthenticatorPresenter> {
  private final AuthenticatorModule module;

  private final Provider<Context> contextProvider;

  public AuthenticatorModule_ProviderAuthenticatorPresenterFactory(
      AuthenticatorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthenticatorPresenter get() {
    // The Context is looked up only now, at get() time, not when the factory is built.
    return providerAuthenticatorPresenter(module, contextProvider.get());
  }

  public static AuthenticatorModule_ProviderAuthenticatorPresenterFactory create(
      AuthenticatorModule module, Provider<Context> contextProvider) {
    return new AuthenticatorModule_ProviderAuthenticatorPresenterFactory(
        module, contextProvider);
  }

  public static AuthenticatorPresenter providerAuthenticatorPresenter(
      AuthenticatorModule module, Context context) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providerAuthenticatorPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
