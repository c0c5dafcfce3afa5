/*
 * Dagger subcomponent over TicketResolveModule that injects TicketResolverFragment;
 * ApplicationComponent.subComponentSoluctionTickets creates it from a module instance.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.TicketResolveModule
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketResolverFragment

import dagger.Subcomponent

@Subcomponent(modules = [TicketResolveModule::class])
interface SoluctionSubComponent {
    fun inject(resolverFragment: TicketResolverFragment)
}
