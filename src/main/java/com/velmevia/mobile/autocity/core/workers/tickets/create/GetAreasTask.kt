/*
 * Loads the list of areas from the SOAP operation named by get_sections_api and returns the data
 * list of the Areas reply to a callback typed for List<Area>.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.create

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Areas

class GetAreasTask(context: Context, callBack: BackgroundTaskCallBack<List<Area>>) : BackgroundTask<List<Area>>(context, callBack) {

    override fun doInBackground(): List<Area> {

        // No request property is sent: null goes where the ticket tasks pass their setData value,
        // so this task needs no setup before running.
        return SoapManager.get<Areas>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_sections_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_sections_api),
            null, Areas::class.java
        ).data

    }

}
