/*
 * Model contract taking a SOAP PropertyInfo and a Health record.
 */
package com.velmevia.mobile.autocity.presenters.health.interfaces

import com.velmevia.mobile.autocity.core.database.Health

import org.ksoap2.serialization.PropertyInfo

interface IHealthModel {
    fun health(data: PropertyInfo, health: Health)
}
