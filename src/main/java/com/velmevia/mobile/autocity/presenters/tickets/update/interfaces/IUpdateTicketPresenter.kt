/*
 * Two-sided contract: the model calls the runOnUIThread methods with results, and the view side
 * calls type, update and classification to start requests.
 */
package com.velmevia.mobile.autocity.presenters.tickets.update.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type

import org.ksoap2.serialization.PropertyInfo

interface IUpdateTicketPresenter : BaseException {
    /**
     * These need separate names, because overloads on List<Type> and List<Classification> would
     * share one JVM signature after erasure.
     */
    fun runOnUIThreadType(result: List<Type>)
    fun runOnUIThreadClassification(result: List<Classification>)
    fun runOnUIThread(result: Status)
    fun type()
    fun update(data: PropertyInfo)
    fun classification()
}
