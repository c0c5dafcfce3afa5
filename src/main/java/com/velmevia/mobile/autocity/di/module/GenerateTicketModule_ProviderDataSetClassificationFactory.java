/*
 * Exposes the module's list of Classification values as a Dagger Factory, with get() routed
 * through the static helper so that instance and static callers hit the same null check.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Classification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class GenerateTicketModule_ProviderDataSetClassificationFactory implements Factory<List<Classification>> {
  private final GenerateTicketModule module;

  public GenerateTicketModule_ProviderDataSetClassificationFactory(GenerateTicketModule module) {
    this.module = module;
  }

  @Override
  public List<Classification> get() {
    // Nothing is stored in the factory, so each call reaches the module again; whether callers
    // share one list depends only on the module method.
    return providerDataSetClassification(module);
  }

  public static GenerateTicketModule_ProviderDataSetClassificationFactory create(
      GenerateTicketModule module) {
    return new GenerateTicketModule_ProviderDataSetClassificationFactory(module);
  }

  public static List<Classification> providerDataSetClassification(GenerateTicketModule instance) {
    // A null list fails with a NullPointerException carrying the message below, and an empty list
    // is accepted.
    return Preconditions.checkNotNull(
        instance.providerDataSetClassification(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
