/*
 * Implemented by the solution screen to receive the Ticket, with errors arriving through
 * BaseException's callback.
 */
package com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Ticket

interface ISoluctionsTicketView: BaseException{

    fun runOnUIThread(result: Ticket)

}
