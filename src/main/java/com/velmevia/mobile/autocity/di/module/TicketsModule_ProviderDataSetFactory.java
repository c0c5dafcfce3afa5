/*
 * Exposes the list of Ticket values from TicketsModule as a Dagger Factory, with get() routed
 * through the static helper that rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class TicketsModule_ProviderDataSetFactory implements Factory<List<Ticket>> {
  private final TicketsModule module;

  public TicketsModule_ProviderDataSetFactory(TicketsModule module) {
    this.module = module;
  }

  @Override
  public List<Ticket> get() {
    return providerDataSet(module);
  }

  public static TicketsModule_ProviderDataSetFactory create(TicketsModule module) {
    return new TicketsModule_ProviderDataSetFactory(module);
  }

  public static List<Ticket> providerDataSet(TicketsModule instance) {
    // A null list fails with a NullPointerException carrying the message below, while an empty
    // list passes through unchanged.
    return Preconditions.checkNotNull(
        instance.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
