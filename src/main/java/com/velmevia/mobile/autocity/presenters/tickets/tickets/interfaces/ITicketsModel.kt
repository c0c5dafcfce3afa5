/*
 * Declares the ticket-list and ticket-details requests, each driven by a SOAP property payload.
 */
package com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces

import org.ksoap2.serialization.PropertyInfo

interface ITicketsModel {
    fun tickets(data: PropertyInfo)
    fun ticketsDetails(data: PropertyInfo)
}
