/*
 * Fills a ReportTicketFragment's presenter field with a ReportPresenter from the stored Provider,
 * the same presenter type used for ReportEstablishFragment; create and the constructor build the
 * injector the same way.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports;

import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportTicketFragment_MembersInjector
    implements MembersInjector<ReportTicketFragment> {
  private final Provider<ReportPresenter> presenterProvider;

  public ReportTicketFragment_MembersInjector(Provider<ReportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReportTicketFragment> create(
      Provider<ReportPresenter> presenterProvider) {
    return new ReportTicketFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReportTicketFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * A plain field write with no validation, also usable on its own when no injector is available.
   */
  public static void injectPresenter(ReportTicketFragment instance, ReportPresenter presenter) {
    instance.presenter = presenter;
  }
}
