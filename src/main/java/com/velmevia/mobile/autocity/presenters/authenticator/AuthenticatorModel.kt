/*
 * Runs sign-in requests as background tasks and passes each outcome to the presenter. Each method
 * builds a task with a callback object, hands it the PropertyInfo request inside apply and then
 * starts it. The task calls back with either a Session or an exception, and errors from both paths
 * are reported under ErrorResponses.SIGN_UP. The docket variant also marks the returned Session as
 * a docket session before passing it on.
 */
package com.velmevia.mobile.autocity.presenters.authenticator

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.workers.authenticator.SignInTask
import com.velmevia.mobile.autocity.core.workers.authenticator.SignInWithDocketTask
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorModel
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorPresenter

import org.ksoap2.serialization.PropertyInfo

class AuthenticatorModel(private val context: Context,
                         private var presenter: IAuthenticatorPresenter): IAuthenticatorModel {

    override fun signUp(data: PropertyInfo) {
        SignInTask(context, object : BackgroundTaskCallBack<Session> {
                override fun runOnUIThread(response: Session?) {
                    // The !! means a null Session throws a NullPointerException in this callback
                    // and never reaches the presenter.
                    presenter.runOnUIThread(response!!)
                }

                override fun runOnUIThread(e: Exception?) {
                    presenter.runOnUIThread(e!!, ErrorResponses.SIGN_UP)
                }
            }).apply {
                setData(data)
                execute()
            }
    }

    override fun signUpWithDocket(data: PropertyInfo) {
        SignInWithDocketTask(context, object : BackgroundTaskCallBack<Session> {
                override fun runOnUIThread(response: Session?) {
                    // Only this path sets isDocket; signUp passes its Session on exactly as the
                    // task returned it.
                    response!!.isDocket = true

                    presenter.runOnUIThread(response)
                }

                override fun runOnUIThread(e: Exception?) {
                    presenter.runOnUIThread(e!!, ErrorResponses.SIGN_UP)
                }
            }).apply {
                setData(data)
                execute()
            }
    }
}
