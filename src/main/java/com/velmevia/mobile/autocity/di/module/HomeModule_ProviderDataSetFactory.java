/*
 * Supplies the list of Home entries for Dagger, built by HomeModule.providerDataSet from a Context
 * that a Provider resolves on each call. get() fetches the Context and passes it through the
 * static helper.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.model.locale.Home;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class HomeModule_ProviderDataSetFactory implements Factory<List<Home>> {
  private final HomeModule module;

  private final Provider<Context> contextProvider;

  public HomeModule_ProviderDataSetFactory(HomeModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public List<Home> get() {
    return providerDataSet(module, contextProvider.get());
  }

  public static HomeModule_ProviderDataSetFactory create(
      HomeModule module, Provider<Context> contextProvider) {
    return new HomeModule_ProviderDataSetFactory(module, contextProvider);
  }

  public static List<Home> providerDataSet(HomeModule instance, Context context) {
    // A null list fails with a NullPointerException carrying the message below, while an empty
    // list passes through unchanged.
    return Preconditions.checkNotNull(
        instance.providerDataSet(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
