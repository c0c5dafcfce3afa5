/*
 * Loads the viewings for a request through one SOAP call and returns the list carried in the
 * response's data field. setData must be called before the task runs, because doInBackground reads
 * that parameter only once.
 */
package com.velmevia.mobile.autocity.core.workers.viewings

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.prevenapp.core.model.response.Viewings

import org.ksoap2.serialization.PropertyInfo

class GetViewingTask(context: Context, callBack: BackgroundTaskCallBack<List<Viewing>>) : BackgroundTask<List<Viewing>>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): List<Viewing> {
        // The fourth argument is the SOAP action, built by joining the namespace and the operation
        // name with no separator.
        return SoapManager.get(context.getString(R.string.namespace),
                context.getString(R.string.service_base_url),
                context.getString(R.string.get_visit_by_user_id_api),
                context.getString(R.string.namespace) + context.getString(R.string.get_visit_by_user_id_api), data, Viewings::class.java).data
    }

    fun setData(data: PropertyInfo) {
        this.data = data
    }
}
