/*
 * Exposes the module's list of Type values as a Dagger Factory: get() hands the held module to the
 * static helper, which calls providerDataSetType and checks the result.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class GenerateTicketModule_ProviderDataSetTypeFactory implements Factory<List<Type>> {
  private final GenerateTicketModule module;

  public GenerateTicketModule_ProviderDataSetTypeFactory(GenerateTicketModule module) {
    this.module = module;
  }

  @Override
  public List<Type> get() {
    return providerDataSetType(module);
  }

  public static GenerateTicketModule_ProviderDataSetTypeFactory create(GenerateTicketModule module) {
    return new GenerateTicketModule_ProviderDataSetTypeFactory(module);
  }

  public static List<Type> providerDataSetType(GenerateTicketModule instance) {
    // A null list fails with a NullPointerException carrying the message below, while an empty
    // list passes through unchanged.
    return Preconditions.checkNotNull(
        instance.providerDataSetType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
