/*
 * Supplies a Context by calling DevicesModule.providerContext on each get(); nothing is cached
 * between calls. A null Context from the module is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DevicesModule_ProviderContextFactory
    implements Factory<Context> {
  private final DevicesModule module;

  public DevicesModule_ProviderContextFactory(DevicesModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providerContext(module);
  }

  public static DevicesModule_ProviderContextFactory create(DevicesModule module) {
    return new DevicesModule_ProviderContextFactory(module);
  }

  public static Context providerContext(DevicesModule module) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
