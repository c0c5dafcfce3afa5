/*
 * Dagger subcomponent over TicketsModule that injects TicketsFragment; it is created through
 * ApplicationComponent.subComponentTickets with a module instance.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.TicketsModule
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment

import dagger.Subcomponent

@Subcomponent(modules = [TicketsModule::class])
interface TicketsSubComponent {
    fun inject(ticketsFragment: TicketsFragment)
}
