/*
 * Updates a ticket. setData stores the request property, then doInBackground sends it to the
 * put_update_ticket_api operation and passes the Status reply straight to the callback.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.update

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class PutUpdateTicketsTask(context: Context, callBack: BackgroundTaskCallBack<Status>) : BackgroundTask<Status>(context, callBack) {

    override fun doInBackground(): Status {

        return SoapManager.get<Status>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.put_update_ticket_api),
            context.getString(R.string.namespace) + context.getString(R.string.put_update_ticket_api),
            data, Status::class.java
        )

    }

    /**
     * Null until setData runs. doInBackground reads it only when it executes, so the property must
     * be set before the task starts, or null is passed to SoapManager.get.
     */
    private var data: PropertyInfo? = null

    fun setData(data: PropertyInfo) {
        this.data = data
    }

}
