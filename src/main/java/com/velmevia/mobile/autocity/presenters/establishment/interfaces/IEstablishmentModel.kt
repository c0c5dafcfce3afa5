/*
 * Model contract for establishment lookups, each taking a SOAP PropertyInfo.
 */
package com.velmevia.mobile.autocity.presenters.establishment.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IEstablishmentModel{
    fun establishment(data: PropertyInfo)
    fun establishmentUserId(data: PropertyInfo)
}
