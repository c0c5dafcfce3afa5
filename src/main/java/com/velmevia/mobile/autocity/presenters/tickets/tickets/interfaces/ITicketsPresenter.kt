/*
 * Contract for the ticket presenter: views call tickets and ticketsDetails with a SOAP payload,
 * and results come back through the runOnUIThread overloads.
 */
package com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Ticket

import org.ksoap2.serialization.PropertyInfo

interface ITicketsPresenter : BaseException {
    /**
     * The two overloads differ by argument type, so a caller picks the single-Ticket form or the
     * list form at compile time.
     */
    fun runOnUIThread(result: Ticket)
    fun runOnUIThread(result: List<Ticket>)
    fun tickets(data: PropertyInfo)
    fun ticketsDetails(data: PropertyInfo)
}
