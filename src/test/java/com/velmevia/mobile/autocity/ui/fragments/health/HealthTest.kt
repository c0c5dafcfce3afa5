/*
 * Checks the health self-test form's validation, then a valid submission, and finally the QR
 * screen that reads the stored tests. Both tests reach their screens through openFromHome, which
 * clicks the home row showing a given string and waits until another fragment replaces the home.
 * dao is fetched anew on each access, and close empties it after destroying the activity, so a
 * record stored or inserted by one test never reaches the other's QR screen. The expiry test
 * inserts a 13-hour-old record before sign-in and launch, so the QR screen finds it as the last
 * test.
 */
package com.velmevia.mobile.autocity.ui.fragments.health

import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The health self-test is sent and stored; the QR screen shows the last test, expired after 12 hours. */
class HealthTest : AppTest() {

    /**
     * A getter, so each use calls DataBaseApp.health with the application again.
     */
    private val dao get() = DataBaseApp.health(RuntimeEnvironment.getApplication())
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun close() {
        controller.pause().stop().destroy()
        dao.deleteAll()
    }

    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragments)!!

    /**
     * Gathers every text under the window's decor view, message bars included, so messages shown
     * outside the fragment are found too.
     */
    private fun shown() = texts(activity.window.decorView)

    /**
     * entry is a string resource id; the row whose texts contain that string is the one clicked.
     */
    private fun openFromHome(entry: Int) {
        waitUntil { screen() is HomeFragment }
        rows(screen().requireView().requireViewById(R.id.items))
            .first { activity.getString(entry) in texts(it) }.performClick()
        // Waiting to leave the home keeps later screen() calls from reading the home fragment.
        waitUntil { screen() !is HomeFragment }
    }

    @Test
    fun sentTestIsStoredAndItsQrIsValid() {
        signInAdmin()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openFromHome(R.string.health)
        val view = screen().requireView()
        // With the terms accepted, the first send stops at the empty temperature instead.
        view.requireViewById<AppCompatCheckBox>(R.id.termAndConditions).isChecked = true
        view.requireViewById<android.view.View>(R.id.sendTest).performClick()
        waitUntil { shown().any { "Ingrese su temperatura." in it } }
        // The bar hides after its 2500 ms, as for a user, before the next check shows its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // A lone dot is not empty, so the send fails with the range message rather than the
        // missing-temperature one.
        view.requireViewById<EditText>(R.id.temperature).setText(".")
        view.requireViewById<android.view.View>(R.id.sendTest).performClick()
        waitUntil { shown().any { activity.getString(R.string.error_health_temperature_range) in it } }

        view.requireViewById<EditText>(R.id.temperature).setText("36.5")
        // Answering no to all four symptom questions is what later lets the QR screen show the
        // asymptomatic text.
        for (no in listOf(R.id.soreThroatNo, R.id.respiratoryDistressNo, R.id.lostTasteNo, R.id.hasContactNo))
            view.requireViewById<RadioButton>(no).isChecked = true
        view.requireViewById<android.view.View>(R.id.sendTest).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(activity.getString(R.string.success_health), dialog.requireViewById<android.widget.TextView>(R.id.body).text)
        // Exactly one stored record, holding the admin's name and the temperature as typed.
        assertEquals(listOf("Administrador" to "36.5"), dao.findLastHealth().map { it.name to it.temperature })

        // The success dialog is accepted before going back through the home to the QR entry.
        dialog.requireViewById<android.view.View>(R.id.accept).performClick()
        openFromHome(R.string.code_qr)
        assertTrue(screen() is HealthQRFragment)
        // A non-null drawable means the QR image was set.
        assertNotNull(screen().requireView().requireViewById<ImageView>(R.id.imageQr).drawable)
        assertTrue(shown().containsAll(listOf("Administrador", activity.getString(R.string.asymptom))))
        // A test within 12 hours is labelled with its validity limit; the next test shows the
        // expired label instead.
        assertTrue(shown().any { it.startsWith("Válido hasta:") })
    }

    @Test
    fun qrOfATestOlderThan12HoursShowsExpired() {
        // Thirteen hours back passes the 12-hour limit, so the QR screen must show it as expired.
        dao.insert(Health(name = "Administrador", temperature = "36.5", date = DateTime().minusHours(13).toString()))
        signInAdmin()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        openFromHome(R.string.code_qr)
        assertTrue(shown().any { it.startsWith("Vencido el:") })
    }
}
