/*
 * Submits a new ticket. setData stores the request property, and doInBackground sends it to the
 * post_new_ticket_api operation. The Status reply itself goes back to the callback, with no
 * unwrapping.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.create

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class PostCreateTicketsTask(context: Context, callBack: BackgroundTaskCallBack<Status>) : BackgroundTask<Status>(context, callBack) {

    override fun doInBackground(): Status {

        return SoapManager.get<Status>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.post_new_ticket_api),
            context.getString(R.string.namespace) + context.getString(R.string.post_new_ticket_api),
            data, Status::class.java
        )

    }

    /**
     * Null until setData is called. doInBackground reads it when it executes, so setData has to be
     * called before the task is started.
     */
    private var data: PropertyInfo? = null

    fun setData(data: PropertyInfo) {
        this.data = data
    }

}
