/*
 * Callbacks a ticket-creation screen implements to receive a Status or the Area, Type and
 * Classification lists. They match the presenter's result methods one for one, and errors arrive
 * through BaseException.
 */
package com.velmevia.mobile.autocity.presenters.tickets.create.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type

interface IGenerateTicketView: BaseException {

    fun runOnUIThread(result: Status)
    fun runOnUIThreadArea(result: List<Area>)
    fun runOnUIThreadType(result: List<Type>)
    fun runOnUIThreadClassification(result: List<Classification>)

}
