/*
 * Signs a user in through the SOAP sign-up operation on the main service URL and returns the
 * Session carried in the response. setData() must be called first so the request parameter is in
 * place.
 */
package com.velmevia.mobile.autocity.core.workers.authenticator

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.models.Session
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.response.SignUp
import org.ksoap2.serialization.PropertyInfo

class SignInTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Session>
) : BackgroundTask<Session>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): Session {
        val namespace = context.getString(R.string.namespace)
        val baseUrl = context.getString(R.string.service_base_url)
        val methodName = context.getString(R.string.post_sign_up_api)
        val soapAction = context.getString(R.string.namespace) +
                context.getString(R.string.post_sign_up_api)

        // The response is parsed as SignUp, and its data field becomes the Session; if that field
        // is null, !! throws a NullPointerException inside the background task.
        return SoapManager.get(
            namespace,
            baseUrl,
            methodName,
            soapAction,
            data,
            SignUp::class.java
        ).data!!
    }

    fun setData(data: PropertyInfo){
        this.data = data
    }
}
