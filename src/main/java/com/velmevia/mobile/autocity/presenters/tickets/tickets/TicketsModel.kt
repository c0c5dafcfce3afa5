/*
 * Fetches either a ticket list or a single ticket's details and reports the outcome to the
 * presenter. Each method builds a one-off task with an anonymous callback, sets the PropertyInfo
 * and then executes the task. Success goes to the matching runOnUIThread overload. Failure goes to
 * the shared error callback, tagged TICKET for the list and TICKET_DETAILS for one ticket, so the
 * presenter can tell the two apart.
 */
package com.velmevia.mobile.autocity.presenters.tickets.tickets

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.workers.tickets.GetTicketsDetailsTask
import com.velmevia.mobile.autocity.core.workers.tickets.GetTicketsTask
import com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces.ITicketsModel
import com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces.ITicketsPresenter

import org.ksoap2.serialization.PropertyInfo

class TicketsModel(private val context: Context, private var presenter: ITicketsPresenter): ITicketsModel {

    override fun tickets(data: PropertyInfo) {

        val task = GetTicketsTask(context, object: BackgroundTaskCallBack<List<Ticket>>{
            override fun runOnUIThread(result: List<Ticket>?) {
                // The List<Ticket> argument type selects the presenter's list overload.
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.TICKET)
            }
        })
        // The payload is attached before execute so the request carries it.
        task.setData(data)
        task.execute()
    }

    override fun ticketsDetails(data: PropertyInfo) {

        // Same flow as tickets, but it yields one Ticket and uses a different error tag.
        val task = GetTicketsDetailsTask(context, object: BackgroundTaskCallBack<Ticket>{
            override fun runOnUIThread(result: Ticket?) {
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.TICKET_DETAILS)
            }
        })
        task.setData(data)
        task.execute()
    }

}
