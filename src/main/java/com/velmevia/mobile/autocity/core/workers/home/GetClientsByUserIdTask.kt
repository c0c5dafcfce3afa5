/*
 * Fetches the clients of a user via SoapManager.get and returns the list from the Clients
 * wrapper's data field.
 */
package com.velmevia.mobile.autocity.core.workers.home

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.core.model.response.Clients
import org.ksoap2.serialization.PropertyInfo

class GetClientsByUserIdTask(
    context: Context,
    callBack: BackgroundTaskCallBack<List<Client>>
) : BackgroundTask<List<Client>>(context, callBack) {

    /**
     * Public lateinit with no setter method, so callers assign it directly. Running doInBackground
     * before that throws UninitializedPropertyAccessException when data is read.
     */
    lateinit var data: PropertyInfo

    override fun doInBackground(): List<Client>? {
        // The operation name appears twice, once alone and once prefixed by the namespace.
        return SoapManager.get<Clients>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_clients_by_user_id_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_clients_by_user_id_api),
            data,
            Clients::class.java,
        ).data
    }
}
