/*
 * Keeps the user's session in Android's AccountManager, under an account of the app's account
 * type. registerAccount creates that account, and removeAccounts deletes every account of the
 * type. getSession and updateSession read and write the Session as Gson JSON under a fixed
 * user-data key, always on the first account of the type. isLogged builds on getSession through
 * the session email. Static helpers report the device id, device name and language.
 */
package com.lanlalor.framework.managers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.lanlalor.framework.R;
import com.lanlalor.framework.common.CommonLogger;
import com.lanlalor.framework.enums.LogType;
import com.lanlalor.framework.models.Session;
import com.google.gson.Gson;

import java.util.Locale;

public class SecurityManager {

    private final String TAG = "SecurityManager";

    private Context context;

    public SecurityManager(Context context) {
        this.context = context;
    }

    /**
     * Reads the ANDROID_ID secure setting through the given context's content resolver, so it
     * needs no instance.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDevice() {
        return Build.DEVICE;
    }

    public static String getLanguage(){
        return Locale.getDefault().getLanguage();
    }

    /**
     * The account name is the mobile number, fToken becomes the account password and the bundle
     * supplies initial user data.
     */
    public void registerAccount(String mobile, String fToken, Bundle data) {
        final Account account = new Account(mobile, context.getString(R.string.account_type));
        final AccountManager accountManager = AccountManager.get(context);
        accountManager.addAccountExplicitly(account, fToken, data);
    }

    public void removeAccounts() {
        final AccountManager accountManager = AccountManager.get(context);
        Account[] accounts = accountManager.getAccountsByType(context.getString(R.string.account_type));
        for (Account account : accounts) {
            // removeAccountExplicitly exists only from API 22, so older devices fall back to the
            // asynchronous removeAccount with no callback or handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(account);
            } else {
                accountManager.removeAccount(account, null, null);
            }
        }
    }

    /**
     * When no session exists, getSession returns null and reading email throws; the exception is
     * logged and "" is returned. A stored session with no email yields null.
     */
    private String getSessionEmail() {
        String userData = "";
        try {
            userData = getSession().email;
        } catch (NullPointerException ex) {
            CommonLogger.log(TAG, ex, LogType.ERROR);
        }
        return userData;
    }

    public Session getSession() {
        Session result = null;
        try {
            final AccountManager accountManager = AccountManager.get(context);
            // Only the first account of the type is used, and null means none is registered.
            Account account = accountManager.getAccountsByType(context.getString(R.string.account_type)).length > 0 ? accountManager.getAccountsByType(context.getString(R.string.account_type))[0] : null;
            if (account != null) {
                String userData = accountManager.getUserData(account, "com.lanlalor.mobile.framework:session");
                // Any failure here, such as malformed JSON, is logged by the catch below and
                // leaves the result null.
                result = new Gson().fromJson(userData, Session.class);
            }
        } catch (Exception ex) {
            CommonLogger.log(TAG, ex, LogType.ERROR);
        }
        return result;
    }

    public void updateSession(Session session) {
        // A null session is ignored, so the stored data stays as it was.
        if (session == null) return;
        try {
            final AccountManager accountManager = AccountManager.get(context);
            Account account = accountManager.getAccountsByType(context.getString(R.string.account_type)).length > 0 ? accountManager.getAccountsByType(context.getString(R.string.account_type))[0] : null;
            // With no account registered the session is not stored, so registerAccount must run
            // before this.
            if (account != null) {
                accountManager.setUserData(account, "com.lanlalor.mobile.framework:session", new Gson().toJson(session));
            }
        } catch (Exception ex) {
            CommonLogger.log(TAG, ex, LogType.ERROR);
        }
    }

    public boolean isLogged() {
        try {
            String email = this.getSessionEmail();
            // Both null and "" mean logged out, which covers the empty fallback from
            // getSessionEmail when there is no session.
            if (email != null && !email.isEmpty()) {
                CommonLogger.log(TAG, String.format("Token found: %s", email), LogType.INFO);
                return true;
            }
            return false;
        } catch (NullPointerException | ArrayIndexOutOfBoundsException ex) {
            CommonLogger.log(TAG, ex, LogType.ERROR);
            return false;
        }
    }
}
