/*
 * Defines the root Dagger graph, built from ApplicationModule, which fills MainActivity's injected
 * members and creates feature subcomponents. Each factory method takes that feature's module
 * instance and returns a subcomponent that can also resolve the root's bindings.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.ApplicationModule
import com.velmevia.mobile.autocity.di.module.AuditModule
import com.velmevia.mobile.autocity.di.module.AuditPendingModule
import com.velmevia.mobile.autocity.di.module.AuthenticatorModule
import com.velmevia.mobile.autocity.di.module.ClientsModule
import com.velmevia.mobile.autocity.di.module.EstablishmentModule
import com.velmevia.mobile.autocity.di.module.GenerateTicketModule
import com.velmevia.mobile.autocity.di.module.ReportModule
import com.velmevia.mobile.autocity.di.module.TicketResolveModule
import com.velmevia.mobile.autocity.di.module.TicketsModule
import com.velmevia.mobile.autocity.di.module.ViewingModule
import com.velmevia.mobile.autocity.ui.activities.MainActivity

import dagger.Component

@Component(modules = [ApplicationModule::class])
interface ApplicationComponent {
    fun inject(activityMain: MainActivity)

    /**
     * Each call builds a separate subcomponent instance around the module passed in, so a caller
     * must keep and reuse the result to stay on the same graph.
     */
    fun subComponentAuthenticator(module: AuthenticatorModule): AuthenticatorSubComponent
    fun subComponentReport(module: ReportModule): ReportSubComponent
    fun subComponentSoluctionTickets(module: TicketResolveModule): SoluctionSubComponent
    fun subComponentAudit(module: AuditModule): AuditSubComponent
    fun subComponentGenerateTickets(module: GenerateTicketModule): GenerateTicketSubComponent
    fun subComponentTickets(module: TicketsModule): TicketsSubComponent
    fun subComponentClients(module: ClientsModule): ClientsSubComponent
    fun subComponentAuditPending(module: AuditPendingModule): AuditPendingSubComponent
    fun subComponentEstablishments(module: EstablishmentModule): EstablishmentSubComponent

    /**
     * ViewingSubcomponent uses three modules, but only ViewingModule is passed here; Dagger
     * creates the other two itself, so they must not need constructor arguments.
     */
    fun subComponentViewing(module: ViewingModule): ViewingSubcomponent

}
