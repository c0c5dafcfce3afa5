/*
 * Gives a ViewingFragment its ViewingPresenter and ViewingAdapter. injectMembers asks each stored
 * provider for one value and passes it to the matching static setter, presenter first, then
 * adapter. The setters can also wire a fragment without this injector.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings;

import com.velmevia.mobile.autocity.core.adapters.ViewingAdapter;
import com.velmevia.mobile.autocity.presenters.viewings.viewings.ViewingPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewingFragment_MembersInjector implements MembersInjector<ViewingFragment> {
  private final Provider<ViewingPresenter> presenterProvider;

  private final Provider<ViewingAdapter> adapterProvider;

  public ViewingFragment_MembersInjector(Provider<ViewingPresenter> presenterProvider,
      Provider<ViewingAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<ViewingFragment> create(
      Provider<ViewingPresenter> presenterProvider, Provider<ViewingAdapter> adapterProvider) {
    return new ViewingFragment_MembersInjector(presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(ViewingFragment instance) {
    // If the presenter provider throws, the adapter is never requested and the adapter field stays
    // unset.
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(ViewingFragment instance, ViewingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(ViewingFragment instance, ViewingAdapter adapter) {
    // Writes the field with no checks, so a null argument leaves the fragment without an adapter.
    instance.adapter = adapter;
  }
}
