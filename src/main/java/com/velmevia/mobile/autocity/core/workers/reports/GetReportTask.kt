/*
 * Fetches a report through SoapManager.get and returns the Pdf in the Pdfs wrapper's data field.
 * The operation is chosen at run time from a string resource id. setData supplies both the request
 * property and that id, and must be called before doInBackground.
 */
package com.velmevia.mobile.autocity.core.workers.reports

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.model.response.Pdfs
import org.ksoap2.serialization.PropertyInfo

class GetReportTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Pdf>
) : BackgroundTask<Pdf>(context, callBack) {

    private var data: PropertyInfo? = null
    /**
     * Holds a string resource id, not text. doInBackground resolves it twice with
     * context.getString.
     */
    private var endpoint: Int = 0

    override fun doInBackground(): Pdf? {
        val response = SoapManager.get<Pdfs>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(endpoint),
            context.getString(R.string.namespace) + context.getString(endpoint),
            data,
            Pdfs::class.java,
        )
        return response.data
    }

    fun setData(data: PropertyInfo, endpoint: Int) {
        this.data = data
        this.endpoint = endpoint
    }
}
