/*
 * Declares the four requests a ticket-creation model answers; create takes a ksoap2 PropertyInfo.
 */
package com.velmevia.mobile.autocity.presenters.tickets.create.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IGenerateTicketModel {

    fun type()
    fun area()
    fun classification()
    fun create(data: PropertyInfo)

}
