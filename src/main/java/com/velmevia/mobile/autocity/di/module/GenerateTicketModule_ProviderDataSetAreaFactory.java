/*
 * Exposes the module's list of Area values as a Dagger Factory: get() hands the held module to the
 * static helper, which calls providerDataSetArea and rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Area;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class GenerateTicketModule_ProviderDataSetAreaFactory implements Factory<List<Area>> {
  private final GenerateTicketModule module;

  public GenerateTicketModule_ProviderDataSetAreaFactory(GenerateTicketModule module) {
    this.module = module;
  }

  @Override
  public List<Area> get() {
    return providerDataSetArea(module);
  }

  public static GenerateTicketModule_ProviderDataSetAreaFactory create(GenerateTicketModule module) {
    return new GenerateTicketModule_ProviderDataSetAreaFactory(module);
  }

  public static List<Area> providerDataSetArea(GenerateTicketModule instance) {
    // A null list from the module fails here with a NullPointerException carrying the message
    // below, while an empty list passes through unchanged.
    return Preconditions.checkNotNull(
        instance.providerDataSetArea(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
