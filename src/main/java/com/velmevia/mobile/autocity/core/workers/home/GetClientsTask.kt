/*
 * Fetches all clients via SoapManager.get and returns the list from the Clients wrapper's data
 * field. It needs no setup call, because it sends no request property.
 */
package com.velmevia.mobile.autocity.core.workers.home

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.core.model.response.Clients

class GetClientsTask(
    context: Context,
    callBack: BackgroundTaskCallBack<List<Client>>
) : BackgroundTask<List<Client>>(context, callBack) {

    override fun doInBackground(): List<Client>? {
        // The fifth argument is null, and this task has no field to fill it from.
        val response = SoapManager.get<Clients>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_clients_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_clients_api),
            null,
            Clients::class.java,
        )
        // The wrapper's list is returned as is, with no filtering.
        return response.data
    }
}
