/*
 * Supplies a DevicesPresenter by resolving a Context from its provider and passing it to
 * DevicesModule.providerPresenter. Each get() repeats both steps, since no result is cached, and a
 * null presenter is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.devices.DevicesPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DevicesModule_ProviderPresenterFactory
    implements Factory<DevicesPresenter> {
  private final DevicesModule module;

  private final Provider<Context> contextProvider;

  public DevicesModule_ProviderPresenterFactory(
      DevicesModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DevicesPresenter get() {
    // The Context is looked up at get() time, not at construction, so the provider is consulted
    // again on every call.
    return providerPresenter(module, contextProvider.get());
  }

  public static DevicesModule_ProviderPresenterFactory create(
      DevicesModule module, Provider<Context> contextProvider) {
    return new DevicesModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static DevicesPresenter providerPresenter(DevicesModule module, Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
