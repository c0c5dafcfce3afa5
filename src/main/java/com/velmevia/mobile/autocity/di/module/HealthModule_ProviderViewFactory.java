/*
 * Exposes the IHealthView supplied by HealthModule as a Dagger Factory: get() calls the static
 * helper, which asks the module and rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HealthModule_ProviderViewFactory implements Factory<IHealthView> {
  private final HealthModule module;

  public HealthModule_ProviderViewFactory(HealthModule module) {
    this.module = module;
  }

  @Override
  public IHealthView get() {
    return providerView(module);
  }

  public static HealthModule_ProviderViewFactory create(HealthModule module) {
    return new HealthModule_ProviderViewFactory(module);
  }

  public static IHealthView providerView(HealthModule instance) {
    // A null view fails with a NullPointerException carrying the message below, so a view must
    // exist before this is resolved.
    return Preconditions.checkNotNull(
        instance.providerView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
