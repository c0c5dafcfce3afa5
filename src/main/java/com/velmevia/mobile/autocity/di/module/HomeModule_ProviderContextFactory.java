/*
 * Exposes the Context held by HomeModule as a Dagger Factory: get() calls the static helper, which
 * asks the module and rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HomeModule_ProviderContextFactory implements Factory<Context> {
  private final HomeModule module;

  public HomeModule_ProviderContextFactory(HomeModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providerContext(module);
  }

  public static HomeModule_ProviderContextFactory create(HomeModule module) {
    return new HomeModule_ProviderContextFactory(module);
  }

  public static Context providerContext(HomeModule instance) {
    // A null Context fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
