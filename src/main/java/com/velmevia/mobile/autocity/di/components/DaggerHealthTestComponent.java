/*
 * Injects HealthTestFragment. build() requires a HealthModule, given through the builder. On each
 * inject call, the component asks the module for a context and a view, gets a presenter built from
 * them, and stores that presenter in the fragment's field.
 */
package com.velmevia.mobile.autocity.di.components;

import com.velmevia.mobile.autocity.di.module.HealthModule;
import com.velmevia.mobile.autocity.di.module.HealthModule_ProviderContextFactory;
import com.velmevia.mobile.autocity.di.module.HealthModule_ProviderPresenterFactory;
import com.velmevia.mobile.autocity.di.module.HealthModule_ProviderViewFactory;
import com.velmevia.mobile.autocity.presenters.health.HealthPresenter;
import com.velmevia.mobile.autocity.ui.fragments.health.HealthTestFragment;
import com.velmevia.mobile.autocity.ui.fragments.health.HealthTestFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form of DaggerApplicationComponent (no Dagger processor runs). The
 * presenter gets the module's context and view.
 */
public final class DaggerHealthTestComponent implements HealthTestComponent {
  private final HealthModule healthModule;

  private DaggerHealthTestComponent(HealthModule healthModule) {
    this.healthModule = healthModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Nothing is cached here, so every injection goes back to the module's three providers.
   */
  private HealthPresenter getHealthPresenter() {
    return HealthModule_ProviderPresenterFactory.providerPresenter(healthModule, HealthModule_ProviderContextFactory.providerContext(healthModule), HealthModule_ProviderViewFactory.providerView(healthModule));
  }

  @Override
  public void inject(HealthTestFragment healthTestFragment) {
    injectHealthTestFragment(healthTestFragment);
  }

  /**
   * Returns the instance, which inject discards.
   */
  private HealthTestFragment injectHealthTestFragment(HealthTestFragment instance) {
    HealthTestFragment_MembersInjector.injectPresenter(instance, getHealthPresenter());
    return instance;
  }

  public static final class Builder {
    private HealthModule healthModule;

    private Builder() {
    }

    public Builder healthModule(HealthModule healthModule) {
      // Preconditions.checkNotNull rejects a null module right away with a NullPointerException,
      // instead of failing later at build time.
      this.healthModule = Preconditions.checkNotNull(healthModule);
      return this;
    }

    public HealthTestComponent build() {
      // Throws IllegalStateException if healthModule was never set, because the builder has no
      // default module.
      Preconditions.checkBuilderRequirement(healthModule, HealthModule.class);
      return new DaggerHealthTestComponent(healthModule);
    }
  }
}
