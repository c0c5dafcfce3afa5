/*
 * Saves a ticket solution, then fetches that ticket again and hands the refreshed Ticket or any
 * error to the presenter. The details request is started only from the save's success callback,
 * which keeps the two calls in order. A failed save reports ErrorResponses.SOLUTION and no reload
 * happens. A failed reload reports ErrorResponses.TICKET_DETAILS. The same PropertyInfo goes to
 * both requests, so it must carry whatever the save and the details lookup each need.
 */
package com.velmevia.mobile.autocity.presenters.tickets.solutions

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.workers.tickets.GetTicketsDetailsTask
import com.velmevia.mobile.autocity.core.workers.tickets.update.PutSoluctionTicketsTask
import com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces.ISoluctionsTicketModel
import com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces.ISoluctionsTicketPresenter

import org.ksoap2.serialization.PropertyInfo

class SoluctionTicketModel(private var context: Context, private var presenter: ISoluctionsTicketPresenter):
    ISoluctionsTicketModel {

    override fun solution(data: PropertyInfo) {

        val request = PutSoluctionTicketsTask(context,object : BackgroundTaskCallBack<Status> {

                // Once the solution is saved, reload the ticket details
                override fun runOnUIThread(result: Status?) {
                    val task = GetTicketsDetailsTask(context, object: BackgroundTaskCallBack<Ticket>{
                        override fun runOnUIThread(result: Ticket?) {
                            presenter.runOnUIThread(result!!)
                        }

                        override fun runOnUIThread(e: Exception?) {
                            presenter.runOnUIThread(e!!, ErrorResponses.TICKET_DETAILS)
                        }
                    })
                    // The solution payload is reused unchanged as the details query.
                    task.setData(data)
                    task.execute()
                }

                override fun runOnUIThread(e: Exception?) {
                    presenter.runOnUIThread(e!!, ErrorResponses.SOLUTION)
                }})

            // The payload is attached before execute so the save request carries it.
            request.setData(data)
            request.execute()

    }
}
