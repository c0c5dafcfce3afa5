/*
 * Loads classifications. The reply of the get_classification_api operation is requested as
 * Ratings, and its data list is returned as List<Classification> for the callback.
 */
package com.velmevia.mobile.autocity.core.workers.tickets.create

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Ratings

class GetClassificationTask(context: Context, callBack: BackgroundTaskCallBack<List<Classification>>) : BackgroundTask<List<Classification>>(context, callBack) {

    override fun doInBackground(): List<Classification> {

        // The response class is Ratings, so its data property has to hold Classification items for
        // this return type to compile. No request property is passed, so nothing needs setting
        // before running.
        return SoapManager.get<Ratings>(
            context.getString(R.string.namespace),
            context.getString(R.string.service_base_url),
            context.getString(R.string.get_classification_api),
            context.getString(R.string.namespace) + context.getString(R.string.get_classification_api),
            null, Ratings::class.java
        ).data

    }

}
