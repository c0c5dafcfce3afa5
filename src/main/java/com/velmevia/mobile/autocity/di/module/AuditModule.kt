/*
 * Dagger module that builds an AuditPresenter from the injected Context and an AuditAdapter over
 * an empty Audit list.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.AuditAdapter
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter

import dagger.Module
import dagger.Provides

@Module
class AuditModule {

    @Provides
    fun providerPresenter(context: Context): AuditPresenter = AuditPresenter(context)

    /**
     * Nothing here is scoped, so Dagger calls this on every request and each adapter gets its own
     * new list.
     */
    @Provides
    fun providerDataSet(): List<Audit> = arrayListOf()

    @Provides
    fun providerAdapter(context: Context, dataSet: List<Audit>): AuditAdapter =
        AuditAdapter(context, dataSet)

}
