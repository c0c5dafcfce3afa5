/*
 * Builds the app-wide Dagger graph when the process starts and keeps one instance of each feature
 * subcomponent on the Application object. onCreate first prepares the SOAP helper, then builds the
 * root component from an ApplicationModule holding this application, and then derives each
 * subcomponent from that root with a fresh module. Other code reaches these subcomponents through
 * the Application instance, so they can only be used after onCreate has run.
 */
package com.velmevia.mobile.autocity.core

import androidx.multidex.MultiDexApplication

import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.di.components.ApplicationComponent
import com.velmevia.mobile.autocity.di.components.AuditPendingSubComponent
import com.velmevia.mobile.autocity.di.components.AuditSubComponent
import com.velmevia.mobile.autocity.di.components.AuthenticatorSubComponent
import com.velmevia.mobile.autocity.di.components.ClientsSubComponent
import com.velmevia.mobile.autocity.di.components.DaggerApplicationComponent
import com.velmevia.mobile.autocity.di.components.EstablishmentSubComponent
import com.velmevia.mobile.autocity.di.components.GenerateTicketSubComponent
import com.velmevia.mobile.autocity.di.components.ReportSubComponent
import com.velmevia.mobile.autocity.di.components.SoluctionSubComponent
import com.velmevia.mobile.autocity.di.components.TicketsSubComponent
import com.velmevia.mobile.autocity.di.components.ViewingSubcomponent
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

class Applications : MultiDexApplication() {
    /**
     * Root of the graph; every subcomponent below is created from it, so it has to be assigned
     * before any of them.
     */
    lateinit var applicationComponent: ApplicationComponent
    /**
     * The feature subcomponents are lateinit, so reading any of them before onCreate assigns it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var authenticatorSubComponent: AuthenticatorSubComponent
    lateinit var clientsSubComponent: ClientsSubComponent
    lateinit var establishmentSubComponent: EstablishmentSubComponent
    lateinit var ticketSubComponent: TicketsSubComponent
    lateinit var generateTicketSubComponent: GenerateTicketSubComponent
    lateinit var solutionSubComponent: SoluctionSubComponent
    lateinit var viewingSubComponent: ViewingSubcomponent
    lateinit var reportSubComponent: ReportSubComponent
    lateinit var auditPendingSubComponent: AuditPendingSubComponent
    lateinit var auditSubComponent: AuditSubComponent


    override fun onCreate() {
        super.onCreate()
        // Stores this application as the context SoapManager uses for its connectivity check and
        // builds its Gson. A SOAP call made before this has no context, so it reports no internet
        // connection.
        SoapManager.getInstance(this)

        applicationComponent = DaggerApplicationComponent.builder()
            .applicationModule(ApplicationModule(this))
            .build()

        // Each subcomponent is created once here, each from its own new module instance, and the
        // same instance stays on this object afterwards.
        authenticatorSubComponent = applicationComponent.subComponentAuthenticator(AuthenticatorModule())
        clientsSubComponent = applicationComponent.subComponentClients(ClientsModule())
        establishmentSubComponent = applicationComponent.subComponentEstablishments(EstablishmentModule())
        ticketSubComponent = applicationComponent.subComponentTickets(TicketsModule())
        generateTicketSubComponent = applicationComponent.subComponentGenerateTickets(GenerateTicketModule())
        // The names differ here: the solution subcomponent is built from TicketResolveModule.
        solutionSubComponent = applicationComponent.subComponentSoluctionTickets(TicketResolveModule())
        viewingSubComponent = applicationComponent.subComponentViewing(ViewingModule())
        reportSubComponent = applicationComponent.subComponentReport(ReportModule())
        auditPendingSubComponent = applicationComponent.subComponentAuditPending(AuditPendingModule())
        auditSubComponent = applicationComponent.subComponentAudit(AuditModule())
    }
}
