/*
 * Presenter for ticket screens. It forwards list and detail requests to a TicketsModel that calls
 * back into this instance, then relays each result or error to view. Overload resolution by
 * argument type routes a List<Ticket> and a single Ticket to different view methods.
 */
package com.velmevia.mobile.autocity.presenters.tickets.tickets

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces.ITicketsPresenter
import com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces.ITicketsView

import org.ksoap2.serialization.PropertyInfo

class TicketsPresenter(context: Context): ITicketsPresenter {

    private val model = TicketsModel(context, this)
    /**
     * Set this before calling tickets or ticketsDetails, otherwise any callback throws on the
     * uninitialized view.
     */
    lateinit var view: ITicketsView

    override fun tickets(data: PropertyInfo) {
        model.tickets(data)
    }

    override fun ticketsDetails(data: PropertyInfo) {
        model.ticketsDetails(data)
    }

    override fun runOnUIThread(result: List<Ticket>) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e,type)
    }

    override fun runOnUIThread(result: Ticket) {
        view.runOnUIThread(result)
    }

}
