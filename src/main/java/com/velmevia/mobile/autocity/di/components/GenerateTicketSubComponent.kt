/*
 * Dagger subcomponent over GenerateTicketModule, shared by the ticket update and create fragments.
 * Each inject overload fills one fragment type from the same bindings.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.GenerateTicketModule
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketUpdateFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsCreateFragment

import dagger.Subcomponent

@Subcomponent(modules = [GenerateTicketModule::class])
interface GenerateTicketSubComponent {
    fun inject(updateFragment: TicketUpdateFragment)
    fun inject(ticketsCreateFragment: TicketsCreateFragment)
}
