/*
 * The steps an account sign-in screen exposes: handling the authenticator response and its result
 * bundle, then finishing with the user and password.
 */
package com.lanlalor.framework.callbacks;

import android.os.Bundle;

public interface AuthenticationCallBack<TUserEntity> {
    void loadAuthenticatorResponse();

    void finishAuthenticatorResponse();

    void setAccountAuthenticatorResult(Bundle result);

    void finishAuthentication(TUserEntity user, String password);
}
