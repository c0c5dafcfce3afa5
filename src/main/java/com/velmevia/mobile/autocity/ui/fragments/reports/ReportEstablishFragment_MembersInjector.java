/*
 * Injects a ReportPresenter into a ReportEstablishFragment: the injector holds the Provider, and
 * each injectMembers call gets a presenter and stores it through the static injectPresenter.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports;

import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportEstablishFragment_MembersInjector
    implements MembersInjector<ReportEstablishFragment> {
  private final Provider<ReportPresenter> presenterProvider;

  public ReportEstablishFragment_MembersInjector(Provider<ReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportEstablishFragment> create(
      Provider<ReportPresenter> presenterProvider) {
    return new ReportEstablishFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportEstablishFragment instance) {
    // The Provider is queried once per injected fragment, not once per injector, so each fragment
    // may get its own presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(
      ReportEstablishFragment instance, ReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
