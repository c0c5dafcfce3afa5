/*
 * Sends the property stored by setData to the operation named by post_solution_ticket_api. The
 * Status reply is returned unchanged to the callback.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.update

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class PutSoluctionTicketsTask(context: Context, callBack: BackgroundTaskCallBack<Status>) : BackgroundTask<Status>(context, callBack) {

    override fun doInBackground(): Status {

        // Same call shape as the create and update tasks; only the operation string differs, and
        // the namespace-plus-operation fourth argument changes with it.
        return SoapManager.get<Status>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.post_solution_ticket_api),
            context.getString(R.string.namespace) + context.getString(R.string.post_solution_ticket_api),
            data, Status::class.java
        )

    }

    private var data: PropertyInfo? = null

    fun setData(data: PropertyInfo) {
        this.data = data
    }

}
