/*
 * Dagger module that builds a GenerateTicketPresenter and a TicketUpdatePresenter from the
 * Context, plus three spinner adapters for Type, Area and Classification. Each adapter is paired
 * with its own empty list from the matching providerDataSet method, because Dagger resolves the
 * List<T> parameters by their element type. None of the providers is scoped, so each request runs
 * the method again.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context
import android.widget.ArrayAdapter

import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.presenters.tickets.create.GenerateTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.update.TicketUpdatePresenter

import dagger.Module
import dagger.Provides

@Module
class GenerateTicketModule {

    @Provides
    fun providerPresenter(context: Context): GenerateTicketPresenter = GenerateTicketPresenter(context)

    @Provides
    fun providerPresenterUpdate(context: Context): TicketUpdatePresenter = TicketUpdatePresenter(context)

    @Provides
    fun providerDataSetType(): List<Type> = arrayListOf()

    @Provides
    fun providerDataSetArea(): List<Area> = arrayListOf()

    @Provides
    fun providerDataSetClassification(): List<Classification> = arrayListOf()

    /**
     * An ArrayAdapter given only a layout id expects that layout's root to be a TextView and shows
     * each item's toString() in it.
     */
    @Provides
    fun providerAdapterType(context: Context, dataSet: List<Type>): ArrayAdapter<Type> =
        ArrayAdapter(context, R.layout.layout_spinner, dataSet)

    @Provides
    fun providerAdapterArea(context: Context, dataSet: List<Area>): ArrayAdapter<Area> =
        ArrayAdapter(context, R.layout.layout_spinner, dataSet)

    @Provides
    fun providerAdapterClassification(context: Context, dataSet: List<Classification>): ArrayAdapter<Classification> =
        ArrayAdapter(context, R.layout.layout_spinner, dataSet)

}
