/*
 * Asks the service, through SoapManager.get, for the establishments of a client and returns the
 * list held in the Establishments wrapper's data field. Callers must store the request property
 * with setData before doInBackground runs, because doInBackground only reads that stored field.
 */
package com.velmevia.mobile.autocity.core.workers.establishment

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.core.model.response.Establishments
import org.ksoap2.serialization.PropertyInfo

class GetEstablishmentByClientIdTask(
    context: Context,
    callBack: BackgroundTaskCallBack<List<Establishment>>
) : BackgroundTask<List<Establishment>>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): List<Establishment>? {
        // The fourth string joins the namespace and the operation name with no separator, so "N"
        // plus "Op" gives "NOp".
        return SoapManager.get<Establishments>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_establishment_by_id_client_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_establishment_by_id_client_api),
            data,
            Establishments::class.java,
        ).data
    }

    fun setData(data: PropertyInfo) {
        this.data = data
    }
}
