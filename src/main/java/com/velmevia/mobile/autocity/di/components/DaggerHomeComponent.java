/*
 * Injects HomeFragment's adapter. The builder takes a required HomeModule. Each injection builds a
 * HomeAdapter from the module's context and from a data set that the module produces out of a
 * context.
 */
package com.velmevia.mobile.autocity.di.components;

import com.velmevia.mobile.autocity.core.adapters.HomeAdapter;
import com.velmevia.mobile.autocity.di.module.HomeModule;
import com.velmevia.mobile.autocity.di.module.HomeModule_ProviderAdapterFactory;
import com.velmevia.mobile.autocity.di.module.HomeModule_ProviderContextFactory;
import com.velmevia.mobile.autocity.di.module.HomeModule_ProviderDataSetFactory;
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment;
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment_MembersInjector;

import dagger.internal.Preconditions;

/**
 * Written by hand in the form of DaggerApplicationComponent (no Dagger processor runs). Every
 * injection asks HomeModule again, so each one gets a fresh menu and adapter.
 */
public final class DaggerHomeComponent implements HomeComponent {
  private final HomeModule homeModule;

  private DaggerHomeComponent(HomeModule homeModule) {
    this.homeModule = homeModule;
  }

  public static Builder builder() {
    return new Builder();
  }

  private HomeAdapter getHomeAdapter() {
    // providerContext is called twice, once for the adapter and once for the data set. Each gets
    // whatever the module returns for its context.
    return HomeModule_ProviderAdapterFactory.providerAdapter(homeModule, HomeModule_ProviderContextFactory.providerContext(homeModule), HomeModule_ProviderDataSetFactory.providerDataSet(homeModule, HomeModule_ProviderContextFactory.providerContext(homeModule)));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  /**
   * Returns the instance, which inject discards.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectAdapter(instance, getHomeAdapter());
    return instance;
  }

  public static final class Builder {
    private HomeModule homeModule;

    private Builder() {
    }

    public Builder homeModule(HomeModule homeModule) {
      // A null module fails here with a NullPointerException.
      this.homeModule = Preconditions.checkNotNull(homeModule);
      return this;
    }

    public HomeComponent build() {
      // build() throws IllegalStateException when homeModule was never given.
      Preconditions.checkBuilderRequirement(homeModule, HomeModule.class);
      return new DaggerHomeComponent(homeModule);
    }
  }
}
