/*
 * Exposes the list of Viewing values from ViewingModule as a Dagger Factory, with get() routed
 * through the static helper that rejects a null result.
 */
package com.velmevia.mobile.autocity.di.module;

import com.velmevia.mobile.autocity.core.model.response.Viewing;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

public final class ViewingModule_ProviderDataSetFactory implements Factory<List<Viewing>> {
  private final ViewingModule module;

  public ViewingModule_ProviderDataSetFactory(ViewingModule module) {
    this.module = module;
  }

  @Override
  public List<Viewing> get() {
    return providerDataSet(module);
  }

  public static ViewingModule_ProviderDataSetFactory create(ViewingModule module) {
    return new ViewingModule_ProviderDataSetFactory(module);
  }

  public static List<Viewing> providerDataSet(ViewingModule instance) {
    // A null list fails with a NullPointerException carrying the message below, while an empty
    // list passes through unchanged.
    return Preconditions.checkNotNull(
        instance.providerDataSet(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
