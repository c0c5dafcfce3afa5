/*
 * Injects an AuditsPendingFragment's data list, presenter and adapter from three Providers kept by
 * the injector. injectMembers asks each Provider for a value once per call, in the order data set,
 * presenter, adapter, and passes each to a matching static setter. Whether repeated calls get the
 * same objects depends on how the Providers are bound. The static setters can also be used alone,
 * for example to set fields in a test.
 */
package com.velmevia.mobile.autocity.ui.fragments.audits;

import com.velmevia.mobile.autocity.core.adapters.AuditPendingAdapter;
import com.velmevia.mobile.autocity.core.model.response.AuditPending;
import com.velmevia.mobile.autocity.presenters.audits.pending.AuditPendingPresenter;

import dagger.MembersInjector;

import java.util.List;

import javax.inject.Provider;

public final class AuditsPendingFragment_MembersInjector
    implements MembersInjector<AuditsPendingFragment> {
  private final Provider<List<AuditPending>> dataSetProvider;

  private final Provider<AuditPendingPresenter> presenterProvider;

  private final Provider<AuditPendingAdapter> adapterProvider;

  public AuditsPendingFragment_MembersInjector(
      Provider<List<AuditPending>> dataSetProvider,
      Provider<AuditPendingPresenter> presenterProvider,
      Provider<AuditPendingAdapter> adapterProvider) {
    this.dataSetProvider = dataSetProvider;
    this.presenterProvider = presenterProvider;
    this.adapterProvider = adapterProvider;
  }

  public static MembersInjector<AuditsPendingFragment> create(
      Provider<List<AuditPending>> dataSetProvider,
      Provider<AuditPendingPresenter> presenterProvider,
      Provider<AuditPendingAdapter> adapterProvider) {
    return new AuditsPendingFragment_MembersInjector(
        dataSetProvider, presenterProvider, adapterProvider);
  }

  @Override
  public void injectMembers(AuditsPendingFragment instance) {
    // Each get() runs just before its assignment, so a failing Provider leaves the earlier fields
    // set and the later ones untouched.
    injectDataSet(instance, dataSetProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectAdapter(instance, adapterProvider.get());
  }

  public static void injectDataSet(AuditsPendingFragment instance, List<AuditPending> dataSet) {
    instance.dataSet = dataSet;
  }

  public static void injectPresenter(
      AuditsPendingFragment instance, AuditPendingPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapter(
      AuditsPendingFragment instance, AuditPendingAdapter adapter) {
    instance.adapter = adapter;
  }
}
