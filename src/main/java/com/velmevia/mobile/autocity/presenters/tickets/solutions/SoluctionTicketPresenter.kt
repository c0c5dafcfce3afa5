/*
 * Presenter for the solution screen. It passes requests to a SoluctionTicketModel built with this
 * instance as its callback target, and it relays the model's Ticket and error results to view.
 */
package com.velmevia.mobile.autocity.presenters.tickets.solutions

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces.ISoluctionsTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces.ISoluctionsTicketView

import org.ksoap2.serialization.PropertyInfo

class SoluctionTicketPresenter(context: Context): ISoluctionsTicketPresenter {

    private val model = SoluctionTicketModel(context, this)
    /**
     * Assign this before any result arrives, because reading an unset lateinit view throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: ISoluctionsTicketView

    override fun solution(data: PropertyInfo) {
        model.solution(data)
    }

    override fun runOnUIThread(result: Ticket) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e,type)
    }
}
