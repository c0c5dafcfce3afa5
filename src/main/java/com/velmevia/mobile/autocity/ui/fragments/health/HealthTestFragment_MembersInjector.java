/*
 * Assigns a HealthPresenter from the stored Provider to a HealthTestFragment whenever
 * injectMembers runs; create is a static shortcut for the constructor.
 */
package com.velmevia.mobile.autocity.ui.fragments.health;

import com.velmevia.mobile.autocity.presenters.health.HealthPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HealthTestFragment_MembersInjector implements MembersInjector<HealthTestFragment> {
  private final Provider<HealthPresenter> presenterProvider;

  public HealthTestFragment_MembersInjector(Provider<HealthPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HealthTestFragment> create(
      Provider<HealthPresenter> presenterProvider) {
    return new HealthTestFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HealthTestFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A null presenter is stored as is; a null fragment makes the assignment throw
   * NullPointerException.
   */
  public static void injectPresenter(HealthTestFragment instance, HealthPresenter presenter) {
    instance.presenter = presenter;
  }
}
