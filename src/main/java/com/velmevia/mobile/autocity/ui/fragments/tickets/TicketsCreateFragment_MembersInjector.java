/*
 * Fills four fields of a TicketsCreateFragment: a GenerateTicketPresenter and three ArrayAdapters
 * over Type, Area and Classification values. Each field has its own stored Provider. injectMembers
 * resolves every provider once per call and passes the values to the static setters. Those setters
 * only assign, so calling them directly wires a fragment without the injector.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets;

import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.model.response.Area;
import com.velmevia.mobile.autocity.core.model.response.Classification;
import com.velmevia.mobile.autocity.core.model.response.Type;
import com.velmevia.mobile.autocity.presenters.tickets.create.GenerateTicketPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketsCreateFragment_MembersInjector implements MembersInjector<TicketsCreateFragment> {
  /**
   * Each provider is kept as given and is only asked for a value when injectMembers runs, not when
   * this object is built.
   */
  private final Provider<GenerateTicketPresenter> presenterProvider;

  private final Provider<ArrayAdapter<Type>> adapterTypeProvider;

  private final Provider<ArrayAdapter<Area>> adapterAreaProvider;

  private final Provider<ArrayAdapter<Classification>> adapterClassificationProvider;

  public TicketsCreateFragment_MembersInjector(Provider<GenerateTicketPresenter> presenterProvider,
      Provider<ArrayAdapter<Type>> adapterTypeProvider,
      Provider<ArrayAdapter<Area>> adapterAreaProvider,
      Provider<ArrayAdapter<Classification>> adapterClassificationProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterTypeProvider = adapterTypeProvider;
    this.adapterAreaProvider = adapterAreaProvider;
    this.adapterClassificationProvider = adapterClassificationProvider;
  }

  public static MembersInjector<TicketsCreateFragment> create(
      Provider<GenerateTicketPresenter> presenterProvider,
      Provider<ArrayAdapter<Type>> adapterTypeProvider,
      Provider<ArrayAdapter<Area>> adapterAreaProvider,
      Provider<ArrayAdapter<Classification>> adapterClassificationProvider) {
    return new TicketsCreateFragment_MembersInjector(presenterProvider, adapterTypeProvider, adapterAreaProvider, adapterClassificationProvider);
  }

  @Override
  public void injectMembers(TicketsCreateFragment instance) {
    // Order is presenter, type adapter, area adapter, classification adapter. If get() throws
    // partway, the earlier fields stay set and the later ones are not touched.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterType(instance, adapterTypeProvider.get());
    // The area adapter is the field the update injector in this package does not fill.
    injectAdapterArea(instance, adapterAreaProvider.get());
    injectAdapterClassification(instance, adapterClassificationProvider.get());
  }

  public static void injectPresenter(TicketsCreateFragment instance,
      GenerateTicketPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterType(TicketsCreateFragment instance,
      ArrayAdapter<Type> adapterType) {
    instance.adapterType = adapterType;
  }

  public static void injectAdapterArea(TicketsCreateFragment instance,
      ArrayAdapter<Area> adapterArea) {
    // Like the other setters, this assigns with no null check.
    instance.adapterArea = adapterArea;
  }

  public static void injectAdapterClassification(TicketsCreateFragment instance,
      ArrayAdapter<Classification> adapterClassification) {
    instance.adapterClassification = adapterClassification;
  }
}
