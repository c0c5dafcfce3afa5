/*
 * Declares the two sign-in requests a model starts from a PropertyInfo.
 */
package com.velmevia.mobile.autocity.presenters.authenticator.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IAuthenticatorModel {
    fun signUp(data: PropertyInfo)
    fun signUpWithDocket(data: PropertyInfo)
}
