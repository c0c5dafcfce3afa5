/*
 * Dagger module that creates an EstablishmentPresenter and an EstablishmentAdapter, each built
 * with the Context bound elsewhere in the graph.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.EstablishmentAdapter
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.presenters.establishment.EstablishmentPresenter

import dagger.Module
import dagger.Provides

@Module
class EstablishmentModule {

    @Provides
    fun providerPresenter(context: Context): EstablishmentPresenter  = EstablishmentPresenter(context)

    @Provides
    fun providerDataSet(): List<Establishment> = arrayListOf()

    /**
     * The dataSet parameter is satisfied by providerDataSet above, so the adapter is handed an
     * empty list.
     */
    @Provides
    fun providerAdapter(context: Context, dataSet: List<Establishment>): EstablishmentAdapter =
        EstablishmentAdapter(context, dataSet)

}
