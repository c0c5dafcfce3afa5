/*
 * Dagger module that supplies a SoluctionTicketPresenter built from the graph's Context, with a
 * new one made on each request.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.tickets.solutions.SoluctionTicketPresenter

import dagger.Module
import dagger.Provides

@Module
class TicketResolveModule {

    @Provides
    fun providerPresenter(context: Context): SoluctionTicketPresenter = SoluctionTicketPresenter(context)

}
