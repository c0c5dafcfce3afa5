/*
 * Fetches one ticket over SOAP. setData stores the request property, and doInBackground sends it
 * to the ticket-by-id operation. It then unwraps the TicketDetails reply into the Ticket that the
 * callback is typed for.
 */
package com.velmevia.mobile.autocity.core.workers.tickets

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.model.response.TicketDetails
import org.ksoap2.serialization.PropertyInfo

class GetTicketsDetailsTask(context: Context, callBack: BackgroundTaskCallBack<Ticket>) : BackgroundTask<Ticket>(context, callBack) {

    override fun doInBackground(): Ticket {

        return SoapManager.get<TicketDetails>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_ticket_by_id_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_ticket_by_id_api),
            data, TicketDetails::class.java)
            .getData()

    }

    /**
     * Null until setData runs. doInBackground reads it only when it executes, so setData must be
     * called first for the property to reach the request.
     */
    private var data: PropertyInfo? = null

    fun setData(data: PropertyInfo) {
        this.data = data
    }

}
