/*
 * Main screen host: shows HomeFragment for a logged-in user and opens links carried by
 * notification intents. showLogin starts AuthenticatorActivity for REQUEST_LOGIN_CODE, and
 * onActivityResult answers by showing HomeFragment or finishing. Other results and the back key go
 * to the fragment in R.id.fragments. processIntent runs for the launch intent of a fresh start and
 * for each new intent.
 */
package com.velmevia.mobile.autocity.ui.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent

import com.lanlalor.framework.AppSettings
import com.lanlalor.framework.fragments.BaseFragment
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseActivity
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.locale.Notifications
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment
import com.google.gson.Gson

class MainActivity : BaseActivity() {
    override fun getImageId(): Int = 0
    override fun getLayoutResourceId() = R.layout.activity_main
    override fun getToolbarId() = R.id.toolbar

    override fun getAppBarId() = R.id.toolbar_main

    override fun getToolbarTitleId() = R.id.title

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        app().applicationComponent.inject(this)
        // A recreated activity (rotation) keeps its restored screen and has already handled its intent.
        if (securityManager.isLogged && savedInstanceState == null) {
            FlowFragment.moveTo(supportFragmentManager, HomeFragment.newInstance())
        }
        if (savedInstanceState == null)
            processIntent(intent)
    }

    override fun hasAccount(): Boolean = securityManager.isLogged

    override fun showLogin() = AuthenticatorActivity.openForResult(this, AppSettings.REQUEST_LOGIN_CODE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any login result other than RESULT_OK finishes this activity instead of showing
        // HomeFragment.
        if (requestCode == AppSettings.REQUEST_LOGIN_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                FlowFragment.moveTo(supportFragmentManager, HomeFragment.newInstance())
            } else {
                finish()
            }
        } else {
            // Other request codes are forwarded to the fragment in R.id.fragments. The non-null
            // cast requires a fragment to be there.
            val fragment = supportFragmentManager.findFragmentById(R.id.fragments) as BaseFragment
            fragment.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The fragment may consume back. Otherwise the back stack is popped, and once it is empty the
     * activity finishes. Returning true marks the key as handled.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragments) as BaseFragment?
            if (!fragment!!.onBackPressed()) {
                if (supportFragmentManager.backStackEntryCount > 0)
                    supportFragmentManager.popBackStack()
                else
                    finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * A notification_url extra is opened directly. Otherwise all extras are parsed as
     * Notifications, and its url, if any, is opened.
     */
    private fun processIntent(intent: Intent?) {
        if (intent != null && intent.extras != null) {
            if (intent.extras!!.containsKey("notification_url")) {
                val urlData = intent.extras!!.getString("notification_url")
                openBrowser(urlData!!)
            } else if (intent.extras != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    // Turn the notification extras into a JSON object of string values (null stays null)
                    val gson = Gson()
                    // For extras id=5 (an Int) and title=null this builds {"id":"5","title":null}.
                    // The first pair gets no comma and each later pair gets a leading one, while
                    // gson.toJson quotes and escapes each key and value.
                    var bundleData = "{"
                    var index = 0
                    for (key in bundle.keySet()) {
                        val value = bundle[key]?.toString()
                        bundleData += (if (index == 0) "" else ",") + gson.toJson(key) + ":" + gson.toJson(value)
                        index++
                    }
                    val json = bundleData + "}"

                    // Gson fills only matching fields and skips unknown keys. A null url leaves
                    // the browser unopened.
                    val notifications: Notifications? = gson.fromJson(json, Notifications::class.java)
                    val url = notifications?.url
                    if (url != null)
                        openBrowser(url)
                }
            }
        }
    }

    /**
     * Hands the parsed URI to whichever app handles ACTION_VIEW for it.
     */
    private fun openBrowser(urlData: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlData)))
    }

    override fun onNewIntent(intent: Intent?) {
        // processIntent opens a notification_url first, like the launch intent.
        processIntent(intent)
        super.onNewIntent(intent)
    }
}
