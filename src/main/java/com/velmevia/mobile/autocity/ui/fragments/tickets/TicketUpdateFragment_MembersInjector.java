/*
 * Fills three fields of a TicketUpdateFragment: the presenter, an ArrayAdapter of Type values and
 * an ArrayAdapter of Classification values. The constructor, or create, keeps one Provider for
 * each field. injectMembers then calls each provider's get() once and hands the result to the
 * matching static inject method. Those static methods only assign the value, so they can also wire
 * a fragment by hand.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets;

import android.widget.ArrayAdapter;

import com.velmevia.mobile.autocity.core.model.response.Classification;
import com.velmevia.mobile.autocity.core.model.response.Type;
import com.velmevia.mobile.autocity.presenters.tickets.update.TicketUpdatePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TicketUpdateFragment_MembersInjector implements MembersInjector<TicketUpdateFragment> {
  private final Provider<TicketUpdatePresenter> presenterProvider;

  /**
   * The type adapter and the classification adapter each have their own provider, so their
   * bindings are resolved separately.
   */
  private final Provider<ArrayAdapter<Type>> adapterTypeProvider;

  private final Provider<ArrayAdapter<Classification>> adapterClassificationProvider;

  public TicketUpdateFragment_MembersInjector(Provider<TicketUpdatePresenter> presenterProvider,
      Provider<ArrayAdapter<Type>> adapterTypeProvider,
      Provider<ArrayAdapter<Classification>> adapterClassificationProvider) {
    this.presenterProvider = presenterProvider;
    this.adapterTypeProvider = adapterTypeProvider;
    this.adapterClassificationProvider = adapterClassificationProvider;
  }

  public static MembersInjector<TicketUpdateFragment> create(
      Provider<TicketUpdatePresenter> presenterProvider,
      Provider<ArrayAdapter<Type>> adapterTypeProvider,
      Provider<ArrayAdapter<Classification>> adapterClassificationProvider) {
    return new TicketUpdateFragment_MembersInjector(presenterProvider, adapterTypeProvider, adapterClassificationProvider);
  }

  @Override
  public void injectMembers(TicketUpdateFragment instance) {
    // Fields are set in this order: presenter, type adapter, classification adapter. If a
    // provider's get() throws, the fields after it are left as they were.
    injectPresenter(instance, presenterProvider.get());
    injectAdapterType(instance, adapterTypeProvider.get());
    injectAdapterClassification(instance, adapterClassificationProvider.get());
  }

  public static void injectPresenter(TicketUpdateFragment instance,
      TicketUpdatePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAdapterType(TicketUpdateFragment instance,
      ArrayAdapter<Type> adapterType) {
    // A plain assignment with no null check, so any value passed in, null included, lands in the
    // field.
    instance.adapterType = adapterType;
  }

  public static void injectAdapterClassification(TicketUpdateFragment instance,
      ArrayAdapter<Classification> adapterClassification) {
    instance.adapterClassification = adapterClassification;
  }
}
