/*
 * Dagger module that serves the Application given to its constructor, and that application's
 * context, to the graph using it.
 */
package com.velmevia.mobile.autocity.di.module

import android.app.Application
import android.content.Context

import dagger.Module
import dagger.Provides

@Module
class ApplicationModule(private var app: Application) {

    @Provides
    fun providerApplication(): Application = this.app

    @Provides
    fun providerContext(): Context = this.app.applicationContext

}
