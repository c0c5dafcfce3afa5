/*
 * Supplies the List<Audit> data set by calling AuditModule.providerDataSet on each get(); nothing
 * is cached here. The adapter factory for this module can take its list from a provider such as
 * this one.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Audit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AuditModule_ProviderDataSetFactory
    implements Factory<List<Audit>> {
  private final AuditModule module;

  public AuditModule_ProviderDataSetFactory(AuditModule module) {
    this.module = module;
  }

  @Override
  public List<Audit> get() {
    return providerDataSet(module);
  }

  public static AuditModule_ProviderDataSetFactory create(AuditModule module) {
    return new AuditModule_ProviderDataSetFactory(module);
  }

  public static List<Audit> providerDataSet(AuditModule module) {
    // If the module returns null, checkNotNull throws NullPointerException with this message; an
    // empty list passes through unchanged.
    return Preconditions.checkNotNull(module.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
