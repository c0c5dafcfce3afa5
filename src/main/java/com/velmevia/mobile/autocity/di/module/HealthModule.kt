/*
 * Dagger module that binds both the Context and the IHealthView given to its constructor, then
 * wires them into a HealthPresenter, so whoever builds the module must supply the view up front.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.health.HealthPresenter
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthView

import dagger.Module
import dagger.Provides

@Module
class HealthModule(private var context: Context, private var view: IHealthView) {

    @Provides
    fun providerContext(): Context = this.context

    @Provides
    fun providerView(): IHealthView = this.view

    @Provides
    fun providerPresenter(context: Context, view: IHealthView): HealthPresenter = HealthPresenter(context, view)

}
