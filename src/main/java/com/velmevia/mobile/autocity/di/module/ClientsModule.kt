/*
 * Dagger module that gives the clients list a ClientsPresenter and a ClientsAdapter, both built
 * with the Context bound elsewhere in the graph.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.ClientsAdapter
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.presenters.clients.ClientsPresenter

import dagger.Module
import dagger.Provides

@Module
class ClientsModule {

    @Provides
    fun providerPresenter(context: Context): ClientsPresenter = ClientsPresenter(context)

    /**
     * Starts empty, and a new list is made per request since nothing is scoped.
     */
    @Provides
    fun providerDataSet(): List<Client> = arrayListOf()

    @Provides
    fun providerClientAdapter(context: Context, dataSet: List<Client>): ClientsAdapter = ClientsAdapter(context, dataSet)

}
