/*
 * Hosts the Authenticator as a bound service so the system account manager can reach it. onCreate
 * builds the authenticator and onBind hands out its binder, with verbose logging at each lifecycle
 * step.
 */
package com.velmevia.mobile.autocity.core.authenticator

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

class AuthenticatorService : Service() {

    private var mAuthenticator: Authenticator? = null

    override fun onCreate() {
        super.onCreate()
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Authentication Service started.")
        }
        mAuthenticator = Authenticator(this)
    }

    override fun onDestroy() {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Authentication Service stopped.")
        }
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Returning the AccountAuthenticator binder for intent")
        }
        // Relies on onCreate having already set mAuthenticator, which the service lifecycle does
        // before onBind.
        return mAuthenticator!!.iBinder
    }

    companion object {
        private var TAG = "AuthenticatorServiceLog"
    }

}
