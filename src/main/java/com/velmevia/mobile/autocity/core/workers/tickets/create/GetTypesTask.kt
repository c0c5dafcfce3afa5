/*
 * Loads the list of types from the get_types_api operation and hands the data list of the Types
 * reply to a callback typed for List<Type>.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.create

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.core.model.response.Types

class GetTypesTask(context: Context, callBack: BackgroundTaskCallBack<List<Type>>) : BackgroundTask<List<Type>>(context, callBack) {

    override fun doInBackground(): List<Type> {

        // Sends null as the request property, so the task can run without any setData-style setup
        // call, unlike the ticket and update tasks.
        return SoapManager.get<Types>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_types_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_types_api),
            null, Types::class.java
        ).data

    }

}
