/*
 * Dagger subcomponent over AuthenticatorModule serving two sign-up fragments. The inject overloads
 * are chosen by argument type, and both fragments draw on the same bindings.
 */
package com.velmevia.mobile.autocity.di.components

import com.velmevia.mobile.autocity.di.module.AuthenticatorModule
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpWithDocketFragment

import dagger.Subcomponent

@Subcomponent(modules = [AuthenticatorModule::class])
interface AuthenticatorSubComponent {
    fun inject(signUp: SignUpFragment)
    fun inject(signUp: SignUpWithDocketFragment)
}
