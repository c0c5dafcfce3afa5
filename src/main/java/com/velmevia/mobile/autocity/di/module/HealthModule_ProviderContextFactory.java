/*
 * Exposes the Context held by HealthModule as a Dagger Factory: get() calls the static helper,
 * which asks the module and rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthModule_ProviderContextFactory implements Factory<Context> {
  private final HealthModule module;

  public HealthModule_ProviderContextFactory(HealthModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providerContext(module);
  }

  public static HealthModule_ProviderContextFactory create(HealthModule module) {
    return new HealthModule_ProviderContextFactory(module);
  }

  public static Context providerContext(HealthModule instance) {
    // A null Context fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
