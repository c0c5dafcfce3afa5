/*
 * Dagger module that binds the Context given to its constructor and passes that same Context to a
 * new DevicesPresenter.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.devices.DevicesPresenter

import dagger.Module
import dagger.Provides

@Module
class DevicesModule(private var context: Context) {

    @Provides
    fun providerContext(): Context = this.context

    @Provides
    fun providerPresenter(context: Context): DevicesPresenter = DevicesPresenter(context)

}
