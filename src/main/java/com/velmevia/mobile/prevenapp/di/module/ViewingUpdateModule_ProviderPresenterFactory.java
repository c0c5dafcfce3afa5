/*
 * Makes ViewingUpdatePresenter instances for Dagger by calling
 * ViewingUpdateModule.providerPresenter with a Context taken from an injected provider. get()
 * fetches that Context anew on each call. The static providerPresenter also lets callers that
 * already hold a module and a Context get a presenter directly.
 */
package com.velmevia.mobile.prevenapp.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.viewings.update.ViewingUpdatePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewingUpdateModule_ProviderPresenterFactory implements Factory<ViewingUpdatePresenter> {
  private final ViewingUpdateModule module;

  private final Provider<Context> contextProvider;

  public ViewingUpdateModule_ProviderPresenterFactory(
      ViewingUpdateModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewingUpdatePresenter get() {
    // The Context is resolved here, at request time, not when the factory is built.
    return providerPresenter(module, contextProvider.get());
  }

  public static ViewingUpdateModule_ProviderPresenterFactory create(
      ViewingUpdateModule module, Provider<Context> contextProvider) {
    return new ViewingUpdateModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static ViewingUpdatePresenter providerPresenter(ViewingUpdateModule module,
      Context context) {
    // checkNotNull throws a NullPointerException with this message if the module method returns
    // null, so a null presenter is never handed out.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
