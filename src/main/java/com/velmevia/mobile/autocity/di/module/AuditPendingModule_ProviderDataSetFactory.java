/*
 * Supplies the List<AuditPending> data set by calling AuditPendingModule.providerDataSet on every
 * get(); this factory keeps no copy between calls. A List<AuditPending> provider is what the
 * adapter factory for this module takes as its data source.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.AuditPending;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class AuditPendingModule_ProviderDataSetFactory
    implements Factory<List<AuditPending>> {
  private final AuditPendingModule module;

  public AuditPendingModule_ProviderDataSetFactory(AuditPendingModule module) {
    this.module = module;
  }

  @Override
  public List<AuditPending> get() {
    return providerDataSet(module);
  }

  public static AuditPendingModule_ProviderDataSetFactory create(
      AuditPendingModule module) {
    return new AuditPendingModule_ProviderDataSetFactory(module);
  }

  public static List<AuditPending> providerDataSet(AuditPendingModule module) {
    // A null list from the module throws NullPointerException with this message; an empty list is
    // returned as is.
    return Preconditions.checkNotNull(module.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
