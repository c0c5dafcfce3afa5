/*
 * Dagger subcomponent over EstablishmentModule that injects EstablishmentFragment; it is created
 * through ApplicationComponent.subComponentEstablishments with a module instance.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.EstablishmentModule
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment

import dagger.Subcomponent

@Subcomponent(modules = [EstablishmentModule::class])
interface EstablishmentSubComponent {
    fun inject(establishmentFragment: EstablishmentFragment)
}
