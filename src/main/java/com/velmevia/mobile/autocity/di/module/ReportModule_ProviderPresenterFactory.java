/*
 * Builds a ReportPresenter for Dagger from ReportModule and a Context pulled through the
 * contexProvider field. get() resolves the Context and passes it with the module to the static
 * providerPresenter, which calls the module and checks the result.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReportModule_ProviderPresenterFactory implements Factory<ReportPresenter> {
  private final ReportModule module;

  private final Provider<Context> contexProvider;

  public ReportModule_ProviderPresenterFactory(
      ReportModule module, Provider<Context> contexProvider) {
    this.module = module;
    this.contexProvider = contexProvider;
  }

  @Override
  public ReportPresenter get() {
    // The Context is fetched on every call and no presenter is stored, so each call asks the
    // module again.
    return providerPresenter(module, contexProvider.get());
  }

  public static ReportModule_ProviderPresenterFactory create(
      ReportModule module, Provider<Context> contexProvider) {
    return new ReportModule_ProviderPresenterFactory(module, contexProvider);
  }

  public static ReportPresenter providerPresenter(ReportModule instance, Context context) {
    // A null presenter fails with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        instance.providerPresenter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
