/*
 * Checks that a URL extra given to a signed-in MainActivity starts exactly one ACTION_VIEW intent
 * for it. The test tries both keys, at launch and through newIntent. Other extras, one holding an
 * apostrophe and one null, must not stop the URL from opening.
 */
package com.velmevia.mobile.autocity.ui

import android.content.Intent
import android.net.Uri
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** A notification's URL in the launch intent opens in the browser. */
class NotificationTest : AppTest() {

    /**
     * Compared as a parsed Uri with the started intent's data.
     */
    private val url = "https://autocity.test/avisos/1"

    /**
     * Takes the next started activity and then requires the queue to be empty, so a second start
     * for the same URL fails the test.
     */
    private fun assertOpensOnce(activity: MainActivity) {
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(Uri.parse(url), browser.data)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun launchIntentUrlOpensInBrowser() {
        // With an account stored, no sign-in is started first, so the browser intent is the next
        // started activity.
        signInAdmin()
        // The URL under "notification_url", or among the notification's other extras under "url".
        for (key in listOf("notification_url", "url")) {
            // A fresh activity for each key, torn down at the end of each pass.
            val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra(key, url)).setup()
            assertOpensOnce(controller.get())
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun newIntentUrlOpensOnce() {
        signInAdmin()
        // One activity is reused, and each newIntent must open the URL again, exactly once.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        for (key in listOf("notification_url", "url")) {
            controller.newIntent(Intent().putExtra(key, url))
            assertOpensOnce(controller.get())
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun extraWithApostropheOrNoValueStillOpensUrl() {
        signInAdmin()
        // The title contains an apostrophe and the body is explicitly null.
        val intent = Intent().putExtra("url", url).putExtra("title", "Taller O'Higgins").putExtra("body", null as String?)
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        assertOpensOnce(controller.get())
        controller.pause().stop().destroy()
    }
}
