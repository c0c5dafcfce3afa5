/*
 * Declares the sign-in requests a presenter accepts and the Session callback it receives, with
 * errors through the inherited BaseException callback.
 */
package com.velmevia.mobile.autocity.presenters.authenticator.interfaces

import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.core.abstractions.BaseException

import org.ksoap2.serialization.PropertyInfo

interface IAuthenticatorPresenter: BaseException {
    fun signUp(data: PropertyInfo)
    fun runOnUIThread(result: Session)
    fun signUpWithDocket(data: PropertyInfo)
}
