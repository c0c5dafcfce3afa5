/*
 * Fetches the pending audits for a user through a SOAP call and hands back the list from the
 * response. setData() must supply the request parameter before the task runs, since
 * doInBackground() reads the stored field. The endpoint, operation and namespace all come from
 * string resources.
 */
package com.velmevia.mobile.autocity.core.workers.audits

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.AuditsPending
import org.ksoap2.serialization.PropertyInfo

class GetAuditByUserTask(
    context: Context,
    callBack: BackgroundTaskCallBack<List<AuditPending>>
) : BackgroundTask<List<AuditPending>>(context, callBack) {

    /**
     * Stays null until setData() is called, and is then passed unchanged to SoapManager.get.
     */
    private var data: PropertyInfo? = null

    override fun doInBackground(): List<AuditPending>? {
        val namespace = context.getString(R.string.namespace)
        val baseUrl = context.getString(R.string.service_base_url)
        val methodName = context.getString(R.string.post_consult_audit_by_user_api)
        // The SOAP action is the namespace followed by the same operation name used as methodName.
        val soapAction = context.getString(R.string.namespace) +
                context.getString(R.string.post_consult_audit_by_user_api)

        // Returns only the response's data list, which is nullable to match this method's return
        // type.
        return SoapManager.get(
            namespace,
            baseUrl,
            methodName,
            soapAction,
            data,
            AuditsPending::class.java
        ).data
    }

    fun setData(data: PropertyInfo){
        this.data = data
    }
}
