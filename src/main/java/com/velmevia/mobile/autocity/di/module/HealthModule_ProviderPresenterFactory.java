/*
 * Builds a HealthPresenter for Dagger from the module, a Context and an IHealthView, each of the
 * last two pulled from its own Provider. get() resolves both dependencies and passes them to the
 * static providerPresenter, which calls the module and turns a null presenter into an error.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.health.HealthPresenter;
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HealthModule_ProviderPresenterFactory implements Factory<HealthPresenter> {
  private final HealthModule module;

  private final Provider<Context> contextProvider;

  private final Provider<IHealthView> viewProvider;

  public HealthModule_ProviderPresenterFactory(HealthModule module,
      Provider<Context> contextProvider, Provider<IHealthView> viewProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public HealthPresenter get() {
    // Java evaluates arguments left to right, so the Context provider runs before the view
    // provider on each call; nothing is stored between calls.
    return providerPresenter(module, contextProvider.get(), viewProvider.get());
  }

  public static HealthModule_ProviderPresenterFactory create(HealthModule module,
      Provider<Context> contextProvider, Provider<IHealthView> viewProvider) {
    return new HealthModule_ProviderPresenterFactory(module, contextProvider, viewProvider);
  }

  public static HealthPresenter providerPresenter(HealthModule instance, Context context,
      IHealthView view) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context, view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
