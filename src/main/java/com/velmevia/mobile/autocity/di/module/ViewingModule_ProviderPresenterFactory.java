/*
 * Builds a ViewingPresenter for Dagger from ViewingModule and a Context obtained through a
 * Provider. get() resolves the Context and passes it with the module to the static
 * providerPresenter, which checks the result.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.viewings.viewings.ViewingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewingModule_ProviderPresenterFactory implements Factory<ViewingPresenter> {
  private final ViewingModule module;

  private final Provider<Context> contextProvider;

  public ViewingModule_ProviderPresenterFactory(
      ViewingModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewingPresenter get() {
    // The Context is fetched on every call and no presenter is kept, so each call asks the module
    // again.
    return providerPresenter(module, contextProvider.get());
  }

  public static ViewingModule_ProviderPresenterFactory create(
      ViewingModule module, Provider<Context> contextProvider) {
    return new ViewingModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static ViewingPresenter providerPresenter(ViewingModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
