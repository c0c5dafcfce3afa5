/*
 * Puts a ViewingCreatePresenter into a ViewingCreateFragment's presenter field. injectMembers
 * takes one presenter from the stored Provider and passes it to the static injectPresenter, which
 * can also be called directly with a ready presenter.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings;

import com.velmevia.mobile.autocity.presenters.viewings.create.ViewingCreatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewingCreateFragment_MembersInjector implements MembersInjector<ViewingCreateFragment> {
  private final Provider<ViewingCreatePresenter> presenterProvider;

  public ViewingCreateFragment_MembersInjector(Provider<ViewingCreatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewingCreateFragment> create(
      Provider<ViewingCreatePresenter> presenterProvider) {
    return new ViewingCreateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewingCreateFragment instance) {
    // A new get() call is made for each fragment injected. Sharing of the presenter depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ViewingCreateFragment instance,
      ViewingCreatePresenter presenter) {
    // A plain field write, done on each call with whatever value is passed.
    instance.presenter = presenter;
  }
}
