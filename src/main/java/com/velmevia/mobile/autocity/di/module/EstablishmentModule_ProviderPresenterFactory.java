/*
 * Supplies an EstablishmentPresenter by resolving a Context from its provider and handing it to
 * EstablishmentModule.providerPresenter. No result is cached, so each get() fetches the Context
 * again and calls the module again, and a null presenter is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.establishment.EstablishmentPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EstablishmentModule_ProviderPresenterFactory
    implements Factory<EstablishmentPresenter> {
  private final EstablishmentModule module;

  private final Provider<Context> contextProvider;

  public EstablishmentModule_ProviderPresenterFactory(
      EstablishmentModule module,
      Provider<Context> contextProvider) {
    // The module reference is stored without a null check; a null module would only fail once
    // get() calls into it.
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EstablishmentPresenter get() {
    return providerPresenter(module, contextProvider.get());
  }

  public static EstablishmentModule_ProviderPresenterFactory create(
      EstablishmentModule module, Provider<Context> contextProvider) {
    return new EstablishmentModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static EstablishmentPresenter providerPresenter(
      EstablishmentModule module, Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
