/*
 * Sends an audit question answer to the SOAP endpoint, using the new-audit operation name, and
 * returns the parsed Status. Callers assign the public data field before the task runs.
 */
package com.velmevia.mobile.autocity.core.workers.audits

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Status
import org.ksoap2.serialization.PropertyInfo

class PostAuditQuestionTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Status>
) : BackgroundTask<Status>(context, callBack) {

    /**
     * Public and settable directly, unlike the private field plus setData() used by the other
     * tasks.
     */
    var data: PropertyInfo? = null

    override fun doInBackground(): Status {
        val namespace = context.getString(R.string.namespace)
        val baseUrl = context.getString(R.string.service_base_url)
        val methodName = context.getString(R.string.post_consult_new_audit_api)
        val soapAction = context.getString(R.string.namespace) +
                context.getString(R.string.post_consult_new_audit_api)

        // The whole Status object is the result, not a nested data field.
        return SoapManager.get(
            namespace,
            baseUrl,
            methodName,
            soapAction,
            data,
            Status::class.java
        )
    }
}
