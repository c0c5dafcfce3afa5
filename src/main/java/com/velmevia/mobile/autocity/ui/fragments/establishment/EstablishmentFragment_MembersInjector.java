/*
 * Injects an EstablishmentFragment's presenter and adapter, each obtained from a Provider the
 * injector keeps for its lifetime. One injector can serve many fragments: every injectMembers call
 * draws new values from the Providers and writes them into the given instance.
 */
package com.velmevia.mobile.autocity.ui.fragments.establishment;

import com.velmevia.mobile.autocity.core.adapters.EstablishmentAdapter;
import com.velmevia.mobile.autocity.presenters.establishment.EstablishmentPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EstablishmentFragment_MembersInjector
    implements MembersInjector<EstablishmentFragment> {
  private final Provider<EstablishmentPresenter> presenterProvider;

  private final Provider<EstablishmentAdapter> adapterProvider;

  public EstablishmentFragment_MembersInjector(
      Provider<EstablishmentPresenter> presenterProvider,
      Provider<EstablishmentAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<EstablishmentFragment> create(
      Provider<EstablishmentPresenter> presenterProvider,
      Provider<EstablishmentAdapter> adapterProvider) {
    return new EstablishmentFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(EstablishmentFragment instance) {
    // The order only matters for side effects of the Providers: the presenter is requested before
    // the adapter on each call.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  /**
   * Assigns straight to the fragment field, so that field must stay visible from this package.
   */
  public static void injectPresenter(
      EstablishmentFragment instance, EstablishmentPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(EstablishmentFragment instance, EstablishmentAdapter adapter) {
    instance.adapter = adapter;
  }
}
