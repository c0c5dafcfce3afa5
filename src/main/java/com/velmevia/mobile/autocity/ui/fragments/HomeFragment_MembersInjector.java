/*
 * Fills a HomeFragment's adapter field from a Provider held by the injector; injectMembers fetches
 * a value on each call and hands it to the static setter, which other code can also call directly.
 */
package com.velmevia.mobile.autocity.ui.fragments;

import com.velmevia.mobile.autocity.core.adapters.HomeAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomeAdapter> adapterProvider;

  public HomeFragment_MembersInjector(Provider<HomeAdapter> adapterProvider) {
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomeAdapter> adapterProvider) {
    return new HomeFragment_MembersInjector(adapterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectAdapter(HomeFragment instance, HomeAdapter adapter) {
    // Writes the package-visible field directly; a null instance throws NullPointerException.
    instance.adapter = adapter;
  }
}
