/*
 * Supplies the List<Establishment> data set by calling EstablishmentModule.providerDataSet on
 * every get(); this factory keeps no copy. The adapter factory for this module takes its list from
 * a List<Establishment> provider.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Establishment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class EstablishmentModule_ProviderDataSetFactory
    implements Factory<List<Establishment>> {
  private final EstablishmentModule module;

  public EstablishmentModule_ProviderDataSetFactory(EstablishmentModule module) {
    this.module = module;
  }

  @Override
  public List<Establishment> get() {
    return providerDataSet(module);
  }

  public static EstablishmentModule_ProviderDataSetFactory create(
      EstablishmentModule module) {
    return new EstablishmentModule_ProviderDataSetFactory(module);
  }

  public static List<Establishment> providerDataSet(EstablishmentModule module) {
    // A null list from the module throws NullPointerException with this message; an empty list is
    // returned unchanged.
    return Preconditions.checkNotNull(module.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
