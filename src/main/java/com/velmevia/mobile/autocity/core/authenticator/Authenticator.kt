/*
 * Answers Android account manager requests for this app's account type. Adding an account returns
 * an Intent that opens AuthenticatorActivity and carries the caller's response object, so that
 * screen can report the outcome. Confirming credentials always reports success. The other
 * operations return null.
 */
package com.velmevia.mobile.autocity.core.authenticator

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.velmevia.mobile.autocity.ui.activities.AuthenticatorActivity

class Authenticator(private val context: Context): AbstractAccountAuthenticator(context) {

    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType : String?,
        requiredFeatures: Array<out String>?,
        options: Bundle?
    ): Bundle
    {
        // The response is passed along so AuthenticatorActivity can send its result back to
        // whoever asked AccountManager to add the account.
        return Intent(context, AuthenticatorActivity::class.java).apply {
            putExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE, response)
        }.run {
            Bundle().apply {
                // this@run is the Intent built above. Under KEY_INTENT the account manager
                // launches it rather than expecting an immediate result.
                putParcelable(AccountManager.KEY_INTENT, this@run)
            }
        }
    }

    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle?
    ): Bundle
    {
        // Credentials are accepted without any check, and the bundle always carries true under
        // KEY_BOOLEAN_RESULT.
        return AccountManager.get(context).run {
            Bundle().apply {
                putBoolean(AccountManager.KEY_BOOLEAN_RESULT, true)
            }
        }
    }

    override fun editProperties(response: AccountAuthenticatorResponse, accountType: String) = null

    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle
    ) = null

    override fun getAuthTokenLabel(authTokenType: String) = null

    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String>
    ) = null

    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String?,
        options: Bundle?
    ) = null

}
