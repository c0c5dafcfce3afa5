/*
 * Standalone Dagger component built from HomeModule alone that injects HomeFragment; it does not
 * inherit root bindings.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.HomeModule
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment

import dagger.Component

@Component(modules = [HomeModule::class])
interface HomeComponent {
    fun inject(homeFragment: HomeFragment)
}
