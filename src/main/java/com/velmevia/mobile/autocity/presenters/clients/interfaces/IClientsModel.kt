/*
 * Contract for loading clients, either with no arguments or with a SOAP PropertyInfo.
 */
package com.velmevia.mobile.autocity.presenters.clients.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IClientsModel{
    fun clients()
    fun clients(data: PropertyInfo)
}
