/*
 * Performs the same sign-up SOAP call and Session extraction as SignInTask, but against the base
 * URL from service_base_covid_url. setData() supplies the request parameter beforehand.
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

class SignInWithDocketTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Session>
) : BackgroundTask<Session>(context, callBack) {

    private var data: PropertyInfo? = null

    override fun doInBackground(): Session {
        val namespace = context.getString(R.string.namespace)
        // This is the only line that differs from SignInTask: the operation name and namespace are
        // the same, but the base URL resource is not.
        val baseUrl = context.getString(R.string.service_base_covid_url)
        val methodName = context.getString(R.string.post_sign_up_api)
        val soapAction = context.getString(R.string.namespace) +
                context.getString(R.string.post_sign_up_api)

        // A null data field in the SignUp response makes !! throw instead of returning a Session.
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
