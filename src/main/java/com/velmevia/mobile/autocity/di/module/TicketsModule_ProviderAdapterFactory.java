/*
 * Builds a TicketsAdapter for Dagger by passing a Context and a list of Ticket, each from its own
 * Provider, to TicketsModule.providerAdapter. get() resolves both dependencies, then calls the
 * static helper, which checks the module's result for null.
 */
package com.velmevia.mobile.autocity.di.module;

import android.content.Context;

import com.velmevia.mobile.autocity.core.adapters.TicketsAdapter;
import com.velmevia.mobile.autocity.core.model.response.Ticket;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

public final class TicketsModule_ProviderAdapterFactory implements Factory<TicketsAdapter> {
  private final TicketsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<List<Ticket>> dataSetProvider;

  public TicketsModule_ProviderAdapterFactory(
      TicketsModule module, Provider<Context> contextProvider, Provider<List<Ticket>> dataSetProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dataSetProvider = dataSetProvider;
  }

  @Override
  public TicketsAdapter get() {
    // The Context provider runs before the list provider, by Java's left-to-right argument order;
    // neither the inputs nor the adapter are stored between calls.
    return providerAdapter(module, contextProvider.get(), dataSetProvider.get());
  }

  public static TicketsModule_ProviderAdapterFactory create(
      TicketsModule module, Provider<Context> contextProvider, Provider<List<Ticket>> dataSetProvider) {
    return new TicketsModule_ProviderAdapterFactory(module, contextProvider, dataSetProvider);
  }

  public static TicketsAdapter providerAdapter(
      TicketsModule instance, Context context, List<Ticket> dataSet) {
    // A null adapter fails with a NullPointerException carrying the message below; an empty ticket
    // list is passed on unchecked.
    return Preconditions.checkNotNull(
        instance.providerAdapter(context, dataSet), "Cannot return null from a non-@Nullable @Provides method");
  }
}
