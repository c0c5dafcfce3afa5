/*
 * Supplies an AuditPendingPresenter by resolving a Context from its provider and passing it to
 * AuditPendingModule.providerPresenter. Each get() repeats both steps, since nothing is cached,
 * and a null presenter is rejected.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.presenters.audits.pending.AuditPendingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuditPendingModule_ProviderPresenterFactory
    implements Factory<AuditPendingPresenter> {
  private final AuditPendingModule module;

  private final Provider<Context> contextProvider;

  public AuditPendingModule_ProviderPresenterFactory(
      AuditPendingModule module,
      Provider<Context> contextProvider) {
    // The module reference is stored without a null check; a null module would only fail once
    // get() tries to call it.
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AuditPendingPresenter get() {
    return providerPresenter(module, contextProvider.get());
  }

  public static AuditPendingModule_ProviderPresenterFactory create(
      AuditPendingModule module, Provider<Context> contextProvider) {
    return new AuditPendingModule_ProviderPresenterFactory(module, contextProvider);
  }

  public static AuditPendingPresenter providerPresenter(
      AuditPendingModule module, Context context) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(
        module.providerPresenter(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
