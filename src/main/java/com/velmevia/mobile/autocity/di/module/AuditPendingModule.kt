/*
 * Dagger module that builds an AuditPendingPresenter from the injected Context and an
 * AuditPendingAdapter whose data set starts as an empty AuditPending list.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.core.adapters.AuditPendingAdapter
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.presenters.audits.pending.AuditPendingPresenter

import dagger.Module
import dagger.Provides

@Module
class AuditPendingModule {

    @Provides
    fun providerPresenter(context: Context): AuditPendingPresenter = AuditPendingPresenter(context)

    /**
     * With no scope annotation, Dagger calls this on every request, so each adapter gets a
     * separate empty list.
     */
    @Provides
    fun providerDataSet(): List<AuditPending> = arrayListOf()

    @Provides
    fun providerAdapter(context: Context, dataSet: List<AuditPending>): AuditPendingAdapter =
        AuditPendingAdapter(context, dataSet)

}
