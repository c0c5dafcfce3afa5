/*
 * Puts a ViewingUpdatePresenter into a ViewingUpdateFragment's presenter field. injectMembers
 * takes one presenter from the stored Provider and passes it to the static injectPresenter, which
 * can also be called directly with a ready presenter.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings;

import com.velmevia.mobile.autocity.presenters.viewings.update.ViewingUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewingUpdateFragment_MembersInjector implements MembersInjector<ViewingUpdateFragment> {
  private final Provider<ViewingUpdatePresenter> presenterProvider;

  public ViewingUpdateFragment_MembersInjector(Provider<ViewingUpdatePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ViewingUpdateFragment> create(
      Provider<ViewingUpdatePresenter> presenterProvider) {
    return new ViewingUpdateFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ViewingUpdateFragment instance) {
    // A new get() call is made for each fragment injected. Sharing of the presenter depends on the
    // provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ViewingUpdateFragment instance,
      ViewingUpdatePresenter presenter) {
    // A plain field write, done on each call with whatever value is passed.
    instance.presenter = presenter;
  }
}
