/*
 * Hosts the sign-up flow as a LoginActivity and records a successful login as an account. onCreate
 * shows SignUpFragment. When finishAuthentication receives the Session, it stores the Session as
 * JSON, registers the account and returns RESULT_OK. A companion flag is set by openForResult and
 * onResume and cleared in onDestroy, so a second copy is not started while one is alive.
 */
package com.velmevia.mobile.autocity.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent

import androidx.core.app.ActivityCompat

import com.lanlalor.framework.activities.BaseActivity
import com.lanlalor.framework.activities.LoginActivity
import com.lanlalor.framework.fragments.BaseFragment
import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.utils.AccountUtil
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment
import com.google.gson.Gson

class AuthenticatorActivity : LoginActivity<Session>(){
    override fun getImageId(): Int = 0

    override fun getLayoutResourceId() = R.layout.activity_authenticator
    override fun getToolbarId() = R.id.toolbar

    override fun getAppBarId() = R.id.toolbar_main

    override fun getToolbarTitleId() = R.id.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        FlowFragment.moveTo(supportFragmentManager, SignUpFragment.newInstance())
    }

    /**
     * The Session JSON, under the framework session key, goes both into the authenticator result
     * and into the registered account. The logged-out mark is then cleared and the activity closes
     * with RESULT_OK.
     */
    override fun finishAuthentication(user: Session, password: String) {
        val data = Bundle()
        val gson = Gson()
        val userString = gson.toJson(user)
        data.putString("com.lanlalor.mobile.framework:session", userString)
        setAccountAuthenticatorResult(data)
        securityManager.registerAccount(user.user, password, data)
        AccountUtil.setLoggedOut(this, false)
        setResult(RESULT_OK)
        finish()
    }

    companion object {
        private var isOnAuthenticator = false
        fun openForResult(base : BaseActivity, requestCode : Int){
            // While the flag is set, a repeat call returns without starting another activity.
            if(isOnAuthenticator)
                return
            isOnAuthenticator = true
            base.startActivityForResult(Intent(base, AuthenticatorActivity::class.java), requestCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        isOnAuthenticator = false
    }

    override fun onResume() {
        super.onResume()
        isOnAuthenticator = true
    }

    /**
     * Back goes to the current fragment first. If the fragment does not handle it, the back stack
     * is popped, or, with nothing on the stack, the activity finishes with RESULT_CANCELED.
     * Returning true stops the default back handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            val fragment = supportFragmentManager.findFragmentById(R.id.fragments) as BaseFragment?
            if(!fragment!!.onBackPressed()){
                if(supportFragmentManager.backStackEntryCount > 0)
                    supportFragmentManager.popBackStack()
                else{
                    setResult(RESULT_CANCELED)
                    ActivityCompat.finishAfterTransition(this)
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

}
