/*
 * Sits between the sign-in view and AuthenticatorModel: requests go straight to the model, and the
 * model's Session or error callbacks go to the view. The view is nullable and set after
 * construction, so a result that arrives before setView is called, or when no view is set, is
 * dropped without notice.
 */
package com.velmevia.mobile.autocity.presenters.authenticator

import android.content.Context

import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorPresenter
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorView

import org.ksoap2.serialization.PropertyInfo

class AuthenticatorPresenter(context: Context): IAuthenticatorPresenter {
    private var view: IAuthenticatorView? = null
    private val model = AuthenticatorModel(context, this)

    fun setView(view: IAuthenticatorView) { this.view = view }

    override fun runOnUIThread(result: Session) {
        view?.runOnUIThread(result)
    }

    override fun signUp(data: PropertyInfo) {
        model.signUp(data)
    }

    override fun signUpWithDocket(data: PropertyInfo) {
        model.signUpWithDocket(data)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view?.runOnUIThread(e, type)
    }
}
