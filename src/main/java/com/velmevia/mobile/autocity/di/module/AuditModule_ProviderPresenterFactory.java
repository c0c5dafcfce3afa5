/*
 * Supplies an AuditPresenter by resolving a Context from its provider and passing it to
 * AuditModule.providerPresenter. Nothing is cached, so each get() fetches a Context again and
 * calls the module again; a null result is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuditModule_ProviderPresenterFactory
    implements Factory<AuditPresenter> {
  private final AuditModule module;

  private final Provider<Context> contextProvider;

  public AuditModule_ProviderPresenterFactory(
      AuditModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuditPresenter get() {
    // The Context is resolved at call time, not at construction, so a provider that changes its
    // answer is seen on every get().
    return providerPresenter(module, contextProvider.get());
  }

  public static AuditModule_ProviderPresenterFactory create(
      AuditModule module, Provider<Context> contextProvider) {
    return new AuditModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static AuditPresenter providerPresenter(AuditModule module, Context context) {
    // checkNotNull throws NullPointerException with this message if the module hands back null.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
