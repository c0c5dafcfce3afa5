/*
 * Calls the SOAP devices operation on the main service URL and returns the parsed Status to the
 * callback. The request parameter is stored by setData() and read when doInBackground() runs, so
 * it must be set first.
 */
package com.velmevia.mobile.autocity.core.workers.device

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class GetDevicesTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Status>
) : BackgroundTask<Status>(context, callBack) {

    /**
     * Null until setData() is called; whatever it holds at run time is sent as the request
     * parameter.
     */
    private var data: PropertyInfo? = null

    override fun doInBackground(): Status? {
        val namespace = context.getString(R.string.namespace)
        val baseUrl = context.getString(R.string.service_base_url)
        val methodName = context.getString(R.string.post_devices_api)
        // The SOAP action is the namespace plus the devices operation name, which also serves as
        // methodName.
        val soapAction = context.getString(R.string.namespace) +
                context.getString(R.string.post_devices_api)

        // The whole Status object is returned, with no nested data field taken, unlike the audit
        // and sign-in tasks.
        return SoapManager.get(
            namespace,
            baseUrl,
            methodName,
            soapAction,
            data,
            Status::class.java
        )
    }

    fun setData(data: PropertyInfo){
        this.data = data
    }
}
