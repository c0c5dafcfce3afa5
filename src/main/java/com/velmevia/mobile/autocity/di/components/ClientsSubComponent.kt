/*
 * Dagger subcomponent over ClientsModule that injects ClientsFragment;
 * ApplicationComponent.subComponentClients creates it from a module instance.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.ClientsModule
import com.velmevia.mobile.autocity.ui.fragments.clients.ClientsFragment

import dagger.Subcomponent

@Subcomponent(modules = [ClientsModule::class])
interface ClientsSubComponent {
    fun inject(clientsFragment: ClientsFragment)
}
