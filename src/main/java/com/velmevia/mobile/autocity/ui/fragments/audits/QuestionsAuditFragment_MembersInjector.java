/*
 * Supplies a QuestionsAuditFragment with its presenter, its list of Audit items and its adapter,
 * each drawn from a Provider captured when create or the constructor runs. injectMembers pulls the
 * three values in presenter, data set, adapter order and routes each through a public static
 * setter that writes the fragment field.
 */
package com.velmevia.mobile.autocity.ui.fragments.audits;

import com.velmevia.mobile.autocity.core.adapters.AuditAdapter;
import com.velmevia.mobile.autocity.core.model.response.Audit;
import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class QuestionsAuditFragment_MembersInjector
    implements MembersInjector<QuestionsAuditFragment> {
  private final Provider<AuditPresenter> presenterProvider;

  private final Provider<List<Audit>> dataSetProvider;

  private final Provider<AuditAdapter> adapterProvider;

  public QuestionsAuditFragment_MembersInjector(
      Provider<AuditPresenter> presenterProvider,
      Provider<List<Audit>> dataSetProvider,
      Provider<AuditAdapter> adapterProvider) {
    this.presenterProvider = presenterProvider;
    this.dataSetProvider = dataSetProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<QuestionsAuditFragment> create(
      Provider<AuditPresenter> presenterProvider,
      Provider<List<Audit>> dataSetProvider,
      Provider<AuditAdapter> adapterProvider) {
    return new QuestionsAuditFragment_MembersInjector(
        presenterProvider, dataSetProvider, adapterProvider);
  }

  @Override
  public void injectMembers(QuestionsAuditFragment instance) {
    // Earlier values in these fields are overwritten; calling this twice replaces all three with
    // whatever the Providers return the second time.
    injectPresenter(instance, presenterProvider.get());
    injectDataSet(instance, dataSetProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectPresenter(QuestionsAuditFragment instance, AuditPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the given list reference itself, so the fragment and whoever supplied the list share
   * the same list object.
   */
  public static void injectDataSet(QuestionsAuditFragment instance, List<Audit> dataSet) {
    instance.dataSet = dataSet;
  }

  public static void injectAdapter(QuestionsAuditFragment instance, AuditAdapter adapter) {
    instance.adapter = adapter;
  }
}
