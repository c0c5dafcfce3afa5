/*
 * Dagger module that builds a ViewingPresenter and a ViewingAdapter from the graph's Context. The
 * adapter receives the empty Viewing list made by providerDataSet.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.ViewingAdapter
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.autocity.presenters.viewings.viewings.ViewingPresenter

import dagger.Module
import dagger.Provides

@Module
class ViewingModule {

    @Provides
    fun providerPresenter(context: Context): ViewingPresenter = ViewingPresenter(context)

    @Provides
    fun providerDataSet(): List<Viewing> = arrayListOf()

    /**
     * The list is requested anew for each adapter, because nothing here is scoped.
     */
    @Provides
    fun providerAdapter(context: Context, dataSet: List<Viewing>): ViewingAdapter =
        ViewingAdapter(context, dataSet)

}
