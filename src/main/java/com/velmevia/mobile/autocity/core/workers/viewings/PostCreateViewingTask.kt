/*
 * Sends a create-viewing SOAP request and returns the Status object that the call yields. The only
 * state is the request parameter, which setData must fill before doInBackground runs.
 */
package com.velmevia.mobile.autocity.core.workers.viewings

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status

import org.ksoap2.serialization.PropertyInfo

class PostCreateViewingTask(context: Context, callBack: BackgroundTaskCallBack<Status>) : BackgroundTask<Status>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): Status {
        // Unlike the list fetch, the Status response is returned as it comes back; the action is
        // the namespace followed by the operation name.
        return SoapManager.get(context.getString(R.string.namespace),
                context.getString(R.string.service_base_url),
                context.getString(R.string.post_create_viewing_api),
                context.getString(R.string.namespace) + context.getString(R.string.post_create_viewing_api), data, Status::class.java)
    }

    fun setData(data: PropertyInfo) {
        this.data = data
    }
}
