/*
 * Login screen base that answers Android's AccountManager when it is started by an account
 * authenticator. onCreate reads the authenticator response from the launching intent and reports
 * that the request is continuing. A subclass stores its outcome with
 * setAccountAuthenticatorResult, and finish then delivers that bundle, or a cancellation error if
 * none was stored.
 */
package com.lanlalor.framework.activities;

import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.os.Bundle;

import com.lanlalor.framework.callbacks.AuthenticationCallBack;

public abstract class LoginActivity<TUserEntity> extends BaseActivity
        implements AuthenticationCallBack<TUserEntity> {
    private AccountAuthenticatorResponse mAccountAuthenticatorResponse;
    private Bundle mAccountResultBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadAuthenticatorResponse();
    }

    @Override
    public void finish() {
        // This runs before super.finish(), so the caller is answered as the screen closes.
        finishAuthenticatorResponse();
        super.finish();
    }

    @Override
    public void loadAuthenticatorResponse() {
        // The value is null when the intent lacks this extra, and every authenticator step below
        // is then skipped.
        mAccountAuthenticatorResponse = getIntent().getParcelableExtra(AccountManager.KEY_ACCOUNT_AUTHENTICATOR_RESPONSE);
        if (mAccountAuthenticatorResponse != null) {
            mAccountAuthenticatorResponse.onRequestContinued();
        }
    }

    @Override
    public void finishAuthenticatorResponse() {
        if (mAccountAuthenticatorResponse != null) {
            if(mAccountResultBundle != null) {
                mAccountAuthenticatorResponse.onResult(mAccountResultBundle);
            } else {
                // If no result was stored before finish, for example because the user backed out,
                // the caller gets a cancellation.
                mAccountAuthenticatorResponse.onError(AccountManager.ERROR_CODE_CANCELED, "canceled");
            }
            // Clearing the field means a second finish() call answers nothing, so the response is
            // sent at most once.
            mAccountAuthenticatorResponse = null;
        }
    }

    @Override
    public final void setAccountAuthenticatorResult(Bundle result) {
        // The last bundle stored before finish() is the one delivered.
        mAccountResultBundle = result;
    }

    @Override
    protected boolean ignoreAuth() {
        return true;
    }

    @Override
    protected boolean hasAccount() {
        return true;
    }
}
