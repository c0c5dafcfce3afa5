/*
 * Declares the three ticket-update operations; only update takes a SOAP payload.
 */
package com.velmevia.mobile.autocity.presenters.tickets.update.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IUpdateTicketModel {
    fun type()
    fun update(data: PropertyInfo)
    fun classification()
}
