/*
 * Calls the post_health_addTest_api operation through SoapManager.get and returns the Status
 * object it gets back. It targets the address in service_base_covid_url rather than
 * service_base_url, and the request property must be given with setData first.
 */
package com.velmevia.mobile.autocity.core.workers.health

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class PostHealthTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Status>,
) : BackgroundTask<Status>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): Status? {
        // The whole Status result is returned, with no data field unwrapped from it.
        val status: Status? = SoapManager.get<Status>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_covid_url),
            context.getString(R.string.post_health_addTest_api),
            context.getString(R.string.namespace) + context.getString(R.string.post_health_addTest_api),
            data,
            Status::class.java,
        )
        return status
    }

    fun setData(data: PropertyInfo) {
        this.data = data
    }
}
