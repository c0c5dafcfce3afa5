/*
 * Drives sign-in with Robolectric. A signed-out MainActivity starts AuthenticatorActivity for
 * result, and the test starts that activity from the same intent, fills the form and hands
 * RESULT_OK back to MainActivity. Every controller goes through start so that closeActivities can
 * destroy them, and the stored account is read back through SecurityManager. An e-mail account
 * sees the full home menu, while a DNI account sees only the health check. The health table is
 * emptied first, so a record left by another test cannot add an entry.
 */
package com.velmevia.mobile.autocity.ui.activities

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.lanlalor.framework.managers.SecurityManager
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpFragment
import com.velmevia.mobile.autocity.ui.fragments.authenticator.SignUpWithDocketFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Start, e-mail and DNI sign-in, home menu and log out. */
class SignInTest : AppTest() {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val started = mutableListOf<ActivityController<*>>()
    /**
     * The intent MainActivity started for the sign-in. The result is handed back under this same
     * intent.
     */
    private lateinit var request: Intent

    /**
     * A stored health record adds a home entry, so each test starts with none.
     */
    @Before
    fun clearHealth() = DataBaseApp.newInstance(app).healthDao().deleteAll()

    @After
    fun closeActivities() {
        started.forEach { it.pause().stop().destroy() }
        // isOnAuthenticator is a static flag, as setBoolean on null shows. It is reset by
        // reflection so one test's sign-in cannot carry into the next.
        AuthenticatorActivity::class.java.getDeclaredField("isOnAuthenticator").apply { isAccessible = true }.setBoolean(null, false)
    }

    /**
     * setup runs the activity through create to resume, and the controller is recorded for
     * teardown.
     */
    private fun <T : Activity> start(c: ActivityController<T>): T = c.setup().also { started.add(c) }.get()

    /**
     * Throws when the id is not in the activity's layout instead of returning null.
     */
    private fun <T : View> Activity.v(id: Int): T = findViewById<T>(id)!!

    /**
     * The shown texts become the failure message, so a failure prints what was on screen.
     */
    private fun assertShows(shown: List<String>, vararg expected: String) = assertTrue(shown.toString(), shown.containsAll(expected.toList()))

    private fun entries(main: MainActivity) = rows(main.v(R.id.items)).flatMap { texts(it) }

    /**
     * The fragment in the fragments container, or null when none is attached.
     */
    private fun shown(a: AppCompatActivity): Fragment? = a.supportFragmentManager.findFragmentById(R.id.fragments)

    private fun type(a: Activity, id: Int, text: String) = a.v<EditText>(id).setText(text)

    /** MainActivity signed out: the sign-in it asks for, opened as Android would. */
    private fun openSignIn(): Pair<MainActivity, AuthenticatorActivity> {
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        val started = shadowOf(main).nextStartedActivityForResult
        // MainActivity asks for the sign-in with request code 1.
        assertEquals(1, started.requestCode)
        assertEquals(AuthenticatorActivity::class.java.name, started.intent.component!!.className)
        request = started.intent
        val auth = start(Robolectric.buildActivity(AuthenticatorActivity::class.java, request))
        // The e-mail form is the first fragment the sign-in shows.
        waitUntil { shown(auth) is SignUpFragment }
        return Pair(main, auth)
    }

    /** Signs in on the shown form, hands the result back to MainActivity and gives the home's entries. */
    private fun signInAndHome(main: MainActivity, auth: AuthenticatorActivity): List<String> {
        // Submits whichever form is shown. The sign-in has ended when the activity is finishing
        // with RESULT_OK.
        auth.v<View>(R.id.signUp).performClick()
        waitUntil { auth.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(auth).resultCode)
        // The result is handed to MainActivity by hand, under the saved request intent.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, null)
        // Home counts as loaded once its fragment is shown and the list has rows.
        waitUntil { shown(main) is HomeFragment && main.v<RecyclerView>(R.id.items).childCount > 0 }
        return entries(main)
    }

    @Test
    fun startOpensSignInSignedOutAndHomeSignedIn() {
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        // Signed out, the sign-in is started and no fragment is shown.
        assertEquals(AuthenticatorActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
        assertNull(shown(main))

        // With an account stored, a new MainActivity goes straight to home and starts nothing for
        // result.
        signInAdmin()
        val home = start(Robolectric.buildActivity(MainActivity::class.java))
        waitUntil { shown(home) is HomeFragment && home.v<RecyclerView>(R.id.items).childCount > 0 }
        assertNull(shadowOf(home).nextStartedActivityForResult)
        assertShows(texts(home.window.decorView), "Bienvenido", "Administrador")
        assertShows(entries(home), "Generar ticket", "Chequeo de salud")
    }

    @Test
    fun emailSignInStoresTheAccountAndShowsHome() {
        val (main, auth) = openSignIn()
        type(auth, R.id.email, "admin@autocity.test")
        type(auth, R.id.password, "admin123")
        val entries = signInAndHome(main, auth)

        val session = SecurityManager(app).session
        assertEquals("admin", session.user)
        assertEquals("admin@autocity.test", session.email)
        assertFalse(session.isDocket)
        // An e-mail account gets the full menu, with four of its entries checked here.
        assertShows(entries, "Generar ticket", "Tickets a cargo", "Auditorías", "Chequeo de salud")
    }

    @Test
    fun dniSignInMarksTheSessionDocketAndShowsOnlyHealth() {
        val (main, auth) = openSignIn()
        // Switches the authenticator to the DNI form.
        auth.v<View>(R.id.signUpWithDocket).performClick()
        waitUntil { shown(auth) is SignUpWithDocketFragment }
        type(auth, R.id.dni, "30111222")
        type(auth, R.id.password, "dni123")
        val entries = signInAndHome(main, auth)

        val session = SecurityManager(app).session
        // The DNI becomes the user name and isDocket is set. The home menu then holds the health
        // check alone.
        assertEquals("30111222", session.user)
        assertTrue(session.isDocket)
        assertEquals(listOf("Chequeo de salud"), entries)
    }

    @Test
    fun dniScreenBackArrowReturnsToEmailSignIn() {
        val (_, auth) = openSignIn()
        auth.v<View>(R.id.signUpWithDocket).performClick()
        waitUntil { shown(auth) is SignUpWithDocketFragment }
        val toolbar = auth.v<Toolbar>(R.id.toolbar)
        // The back arrow is taken as the toolbar's first visible ImageButton child.
        val arrow = (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton && it.isShown }
        arrow.performClick()
        waitUntil { shown(auth) is SignUpFragment }
        // The arrow swaps back to the e-mail form without closing the activity.
        assertFalse(auth.isFinishing)
    }

    @Test
    fun emptyFieldsShowTheirMessages() {
        val (_, auth) = openSignIn()
        // The password is filled and the e-mail left empty, so the e-mail field must show its
        // error.
        type(auth, R.id.password, "admin123")
        auth.v<View>(R.id.signUp).performClick()
        assertEquals(auth.getString(R.string.error_email), auth.v<TextInputLayout>(R.id.parentEmail).error)

        auth.v<View>(R.id.signUpWithDocket).performClick()
        waitUntil { shown(auth) is SignUpWithDocketFragment }
        // On the DNI form the DNI is filled and the password left empty.
        type(auth, R.id.dni, "30111222")
        auth.v<View>(R.id.signUp).performClick()
        assertEquals(auth.getString(R.string.error_password), auth.v<TextInputLayout>(R.id.parentPassword).error)

        // Going back while the message shows: its 2 s reset must not touch the gone screen.
        auth.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Advances the main looper 3 s, past the reset's delay, so a failure in that reset would
        // surface here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Back from the DNI form returns to the e-mail form.
        assertTrue(shown(auth) is SignUpFragment)
    }

    @Test
    fun logoutRemovesAccountClearsHealthAndOpensSignIn() {
        signInAdmin()
        // A stored health record adds the health QR entry to home.
        DataBaseApp.newInstance(app).healthDao().insert(Health(name = "Administrador", temperature = "36.5"))
        val main = start(Robolectric.buildActivity(MainActivity::class.java))
        waitUntil { shown(main) is HomeFragment && main.v<RecyclerView>(R.id.items).childCount > 0 }
        assertShows(entries(main), "Código QR de salud")

        // Logout asks for confirmation first. Accepting the latest dialog removes the account,
        // empties the health table and starts the sign-in again.
        shadowOf(main).clickMenuItem(R.id.navLogout)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept)!!.performClick()

        assertNull(SecurityManager(app).session)
        assertTrue(DataBaseApp.newInstance(app).healthDao().findLastHealth().isEmpty())
        assertEquals(AuthenticatorActivity::class.java.name, shadowOf(main).nextStartedActivityForResult.intent.component!!.className)
    }
}
