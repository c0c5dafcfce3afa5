/*
 * Contract for a ticket-creation presenter. It accepts the same four requests as the model and
 * gets results back through one runOnUIThread method per result type, with error callbacks
 * inherited from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.tickets.create.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type

import org.ksoap2.serialization.PropertyInfo

interface IGenerateTicketPresenter: BaseException{

    fun type()
    fun area()
    fun classification()
    fun create(data: PropertyInfo)

    /**
     * Separate overloads keep each result typed, so a Status and the three lists never need
     * casting.
     */
    fun runOnUIThread(result: Status)
    fun runOnUIThreadArea(result: List<Area>)
    fun runOnUIThreadType(result: List<Type>)
    fun runOnUIThreadClassification(result: List<Classification>)

}
