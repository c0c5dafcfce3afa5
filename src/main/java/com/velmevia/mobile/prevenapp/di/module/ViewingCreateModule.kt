/*
 * Dagger module that builds a new ViewingCreatePresenter from the injected Context on each
 * request, since it has no scope.
 */
package com.velmevia.mobile.prevenapp.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.viewings.create.ViewingCreatePresenter

import dagger.Module
import dagger.Provides

@Module
class ViewingCreateModule {
    @Provides
    fun providerPresenter(context: Context) = ViewingCreatePresenter(context)
}
