/*
 * Standalone Dagger component built from HealthModule alone to inject HealthTestFragment. It has
 * no parent, so root bindings are unavailable.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.HealthModule
import com.velmevia.mobile.autocity.ui.fragments.health.HealthTestFragment

import dagger.Component

@Component(modules = [HealthModule::class])
interface HealthTestComponent {
    fun inject(healthTestFragment: HealthTestFragment)
}
