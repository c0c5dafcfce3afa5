/*
 * Dagger module that builds a new ViewingUpdatePresenter from the injected Context on each
 * request, since it has no scope.
 */
package com.velmevia.mobile.prevenapp.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.viewings.update.ViewingUpdatePresenter

import dagger.Module
import dagger.Provides

@Module
class ViewingUpdateModule {
    @Provides
    fun providerPresenter(context: Context) = ViewingUpdatePresenter(context)
}
