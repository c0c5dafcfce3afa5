package com.velmevia.mobile.autocity.ui.authenticator

import android.Manifest
import android.accounts.AccountManager
import android.accounts.IAccountAuthenticator
import android.accounts.IAccountAuthenticatorResponse
import android.content.Intent
import android.os.Bundle
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.authenticator.AuthenticatorService
import com.velmevia.mobile.autocity.ui.activities.AuthenticatorActivity
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Adding the app's account from Android's account settings opens the sign-in. The test plays
 * the system's part (Robolectric's AccountManager does not call authenticators): it binds the
 * authenticator service and asks it to add an account as the platform does, with no token type and
 * no required features.
 */
class AccountSettingsTest : AppTest() {

    @Test
    fun addAccountOpensSignIn() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCOUNT_MANAGER)
        val binder = Robolectric.setupService(AuthenticatorService::class.java)
            .onBind(Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT))
        var result: Bundle? = null
        var error: String? = null
        val response = object : IAccountAuthenticatorResponse.Stub() {
            override fun onResult(value: Bundle?) { result = value }
            override fun onRequestContinued() {}
            override fun onError(code: Int, message: String?) { error = message }
        }
        IAccountAuthenticator.Stub.asInterface(binder)
            .addAccount(response, app.getString(R.string.account_type), null, null, Bundle())

        assertEquals(null, error)
        val intent = result!!.getParcelable<Intent>(AccountManager.KEY_INTENT)!!
        assertEquals(AuthenticatorActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(AuthenticatorActivity::class.java, intent).setup()
        assertTrue(controller.get().supportFragmentManager.findFragmentById(R.id.fragments) is SignUpFragment)
        controller.pause().stop().destroy()
    }
}
