/*
 * Dagger module that creates an AuthenticatorPresenter from the Context the enclosing graph
 * provides; it binds no Context itself.
 */
package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter

import dagger.Module
import dagger.Provides

@Module
class AuthenticatorModule {

    @Provides
    fun providerAuthenticatorPresenter(context: Context): AuthenticatorPresenter = AuthenticatorPresenter(context)

}
