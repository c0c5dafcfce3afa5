/*
 * Dagger subcomponent over ReportModule that injects both report fragments. The overloads are
 * picked by argument type, and each fragment draws on the same module's bindings.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.ReportModule
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportEstablishFragment
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportTicketFragment

import dagger.Subcomponent

@Subcomponent(modules = [ReportModule::class])
interface ReportSubComponent {
    fun inject(reportEstablishFragment: ReportEstablishFragment)
    fun inject(reportTicketFragment: ReportTicketFragment)
}
