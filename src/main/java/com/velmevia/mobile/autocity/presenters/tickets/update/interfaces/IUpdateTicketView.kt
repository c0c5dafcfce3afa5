/*
 * An update-ticket screen implements this to receive types, classifications and the update Status.
 * Errors arrive through the method inherited from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.tickets.update.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type

interface IUpdateTicketView : BaseException {
    fun runOnUIThreadType(result: List<Type>)
    fun runOnUIThreadClassification(result: List<Classification>)
    fun runOnUIThread(result: Status)
}
