/*
 * Sets the presenter field of a SignUpWithDocketFragment from the AuthenticatorPresenter Provider
 * kept by the injector. SignUpFragment's injector uses the same presenter type, and whether the
 * two fragments end up with one shared object depends on how that Provider is bound.
 */
package com.velmevia.mobile.autocity.ui.fragments.authenticator;

import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpWithDocketFragment_MembersInjector
    implements MembersInjector<SignUpWithDocketFragment> {
  private final Provider<AuthenticatorPresenter> presenterProvider;

  public SignUpWithDocketFragment_MembersInjector(
      Provider<AuthenticatorPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignUpWithDocketFragment> create(
      Provider<AuthenticatorPresenter> presenterProvider) {
    return new SignUpWithDocketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SignUpWithDocketFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Callable without an injector; it only assigns the field and does no null check.
   */
  public static void injectPresenter(
      SignUpWithDocketFragment instance, AuthenticatorPresenter presenter) {
    instance.presenter = presenter;
  }
}
