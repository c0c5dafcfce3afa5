/*
 * Fetches a list of tickets over SOAP. setData stores the request property, and doInBackground
 * passes it to the operation named by get_ticket_by_id_establish_api, returning the data list of
 * the Tickets reply.
 */
package com.velmevia.mobile.autocity.core.workers.tickets

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.model.response.Tickets
import org.ksoap2.serialization.PropertyInfo

class GetTicketsTask(context: Context, callBack: BackgroundTaskCallBack<List<Ticket>>) : BackgroundTask<List<Ticket>>(context, callBack) {

    override fun doInBackground(): List<Ticket> {

        // The fourth argument is the namespace with the operation name appended directly, the same
        // pattern each of these tasks uses.
        return SoapManager.get<Tickets>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_ticket_by_id_establish_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_ticket_by_id_establish_api),
            data, Tickets::class.java
        ).data

    }

    private var data: PropertyInfo? = null

    fun setData(data: PropertyInfo) {
        this.data = data
    }

}
