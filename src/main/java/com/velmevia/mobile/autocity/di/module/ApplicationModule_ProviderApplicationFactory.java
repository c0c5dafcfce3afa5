/*
 * Supplies an Application to the injection graph by asking the held ApplicationModule each time
 * get() runs; nothing is cached between calls. The static providerApplication does the same lookup
 * without a factory instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderApplicationFactory
    implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return providerApplication(module);
  }

  public static ApplicationModule_ProviderApplicationFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProviderApplicationFactory(module);
  }

  public static Application providerApplication(ApplicationModule module) {
    // checkNotNull throws NullPointerException with this message when the module returns null.
    return Preconditions.checkNotNull(module.providerApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
