/*
 * Dagger module that creates a TicketsPresenter and a TicketsAdapter, both built from the graph's
 * Context.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.TicketsAdapter
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.presenters.tickets.tickets.TicketsPresenter

import dagger.Module
import dagger.Provides

@Module
class TicketsModule {

    @Provides
    fun providerPresenter(context: Context): TicketsPresenter =
        TicketsPresenter(context)

    /**
     * Nothing here is scoped, so each TicketsAdapter request also gets its own new empty list.
     */
    @Provides
    fun providerDataSet(): List<Ticket> = arrayListOf()

    @Provides
    fun providerAdapter(context: Context, dataSet: List<Ticket>): TicketsAdapter =
        TicketsAdapter(context, dataSet)

}
