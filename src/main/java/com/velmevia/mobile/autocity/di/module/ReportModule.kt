/*
 * Dagger module that creates a ReportPresenter from the Context bound elsewhere in the graph.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter

import dagger.Module
import dagger.Provides

@Module
class ReportModule {

    @Provides
    fun providerPresenter(contex: Context): ReportPresenter = ReportPresenter(contex)

}
