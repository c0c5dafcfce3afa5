/*
 * Solution presenter contract: it accepts the request and receives the reloaded Ticket, and its
 * error callbacks come from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Ticket

import org.ksoap2.serialization.PropertyInfo

interface ISoluctionsTicketPresenter: BaseException{

    fun solution(data: PropertyInfo)
    fun runOnUIThread(result: Ticket)

}
