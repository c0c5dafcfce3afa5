/*
 * Records a logged-out flag in the app's default shared preferences and removes accounts through
 * SecurityManager. logout sets the flag, then calls restartApp, which removes the accounts and
 * sets the flag again. isLoggedOut reads the flag back and returns false when it was never
 * written. When given a null activity, the methods that write return without doing anything.
 */
package com.velmevia.mobile.autocity.core.utils

import android.preference.PreferenceManager

import com.lanlalor.framework.activities.BaseActivity
import com.lanlalor.framework.managers.SecurityManager

object AccountUtil {

    fun logout(parent: BaseActivity?) {
        if (parent == null) {
            return
        }
        setLoggedOut(parent, true)
        val security = SecurityManager(parent)
        restartApp(security, parent)
    }


    fun setLoggedOut(parent: BaseActivity?, isLoggedOut: Boolean) {
        if (parent == null) {
            return
        }
        val prefs = PreferenceManager.getDefaultSharedPreferences(parent.getApplicationContext())
        // apply() updates the in-memory preferences at once, so isLoggedOut sees the new value
        // right away, while the write to disk happens later in the background.
        prefs.edit().putBoolean("com.lanlalor.mobile.framework.account:logged_out", isLoggedOut).apply()
    }

    fun isLoggedOut(parent: BaseActivity): Boolean {
        val prefs = PreferenceManager.getDefaultSharedPreferences(parent.getApplicationContext())
        return prefs.getBoolean("com.lanlalor.mobile.framework.account:logged_out", false)
    }

    fun restartApp(manager: SecurityManager, parent: BaseActivity?) {
        if (parent == null) {
            return
        }
        manager.removeAccounts()
        setLoggedOut(parent, true)
    }
}
