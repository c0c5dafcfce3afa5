/*
 * Supplies a Context by asking the held ApplicationModule on each get() call; nothing is cached
 * between calls. The static providerContext runs the same lookup without needing a factory
 * instance.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProviderContextFactory
    implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProviderContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providerContext(module);
  }

  public static ApplicationModule_ProviderContextFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProviderContextFactory(module);
  }

  public static Context providerContext(ApplicationModule module) {
    // A null Context from the module is turned into a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.providerContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
