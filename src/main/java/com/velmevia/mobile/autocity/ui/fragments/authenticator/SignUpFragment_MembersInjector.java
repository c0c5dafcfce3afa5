/*
 * Gives a SignUpFragment its AuthenticatorPresenter: create wraps a Provider in a new injector,
 * and injectMembers gets a presenter from it and assigns it through the static injectPresenter.
 */
package com.velmevia.mobile.autocity.ui.fragments.authenticator;

import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final Provider<AuthenticatorPresenter> presenterProvider;

  public SignUpFragment_MembersInjector(Provider<AuthenticatorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpFragment> create(
      Provider<AuthenticatorPresenter> presenterProvider) {
    return new SignUpFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // A new get() happens on every call, so re-injecting may swap in a different presenter
    // instance.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SignUpFragment instance, AuthenticatorPresenter presenter) {
    instance.presenter = presenter;
  }
}
