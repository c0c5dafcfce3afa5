/*
 * Robolectric tests of the viewings screens: list, detail, edit and create, opened from the home
 * screen as the admin, plus recreation and a list left while still loading. Each test builds its
 * own MainActivity controller, mostly through openViewings(), and close() tears it down. The
 * helpers always act on the fragment currently in R.id.fragments: screen() finds it, view() looks
 * up a view inside it, rowTexts() reads the texts of its list rows, and shown() reads every text
 * in the window. save() and accept() go through the success dialog, each step waiting on the next
 * screen before the test goes on.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings

import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The home's viewings entry → list → detail → edit; a new viewing. */
class ViewingsTest : AppTest() {

    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @After
    fun close() { controller.pause().stop().destroy() }

    /**
     * Fails at once when the container holds no fragment.
     */
    private fun screen() = activity.supportFragmentManager.findFragmentById(R.id.fragments)!!

    private fun view(id: Int) = screen().requireView().requireViewById<View>(id)

    private fun shown() = texts(activity.window.decorView)

    private fun rowTexts() = rows(view(R.id.items) as RecyclerView).map { texts(it) }

    /** Signed in as admin (the seed's viewings 1 and 2 are his): home → viewings, loaded. */
    private fun openViewings() {
        signInAdmin()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { screen() is HomeFragment }
        // The home entry is found by its "viewing" text, not by position.
        rows(view(R.id.items) as RecyclerView).first { activity.getString(R.string.viewing) in texts(it) }.performClick()
        // A stopped refresh indicator marks the list as loaded.
        waitUntil { screen() is ViewingFragment && !(view(R.id.pullRefresh) as SwipeRefreshLayout).isRefreshing }
    }

    private fun tapRow(text: String, next: Class<*>) {
        // Taps the first row whose texts include the given text, then waits for the screen of the
        // given class.
        rows(view(R.id.items) as RecyclerView).first { text in texts(it) }.performClick()
        waitUntil { next.isInstance(screen()) }
    }

    private fun save(): DialogPermission {
        // Saving ends in a DialogPermission, which is returned for accept().
        view(R.id.saveViewing).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        return ShadowDialog.getLatestDialog() as DialogPermission
    }

    private fun accept(dialog: DialogPermission, next: Class<*>) {
        // The same success title is expected after an update as after a create.
        assertEquals(activity.getString(R.string.success_viewing_create), dialog.requireViewById<TextView>(R.id.title).text)
        dialog.requireViewById<View>(R.id.accept).performClick()
        waitUntil { next.isInstance(screen()) }
    }

    private fun type(id: Int, text: String) = (view(id) as EditText).setText(text)

    @Test
    fun editAViewingFromItsDetail() {
        openViewings()
        // The seed gives the admin two viewings.
        assertEquals(2, rowTexts().size)
        tapRow("Capacitación en evacuación", ViewingDetailFragment::class.java)
        assertTrue(shown().containsAll(listOf("Visita N° 1", "Supermercados del Sur", "Lic. Sofía Ramos", "2024-05-07")))

        view(R.id.editViewing).performClick()
        waitUntil { screen() is ViewingUpdateFragment }
        // The date shown as 2024-05-07 on the detail reads as 07/05/2024 in the edit form.
        assertEquals("07/05/2024", (view(R.id.date) as EditText).text.toString())
        type(R.id.topic, "")
        view(R.id.saveViewing).performClick()
        // The emptied topic stops the save with its message.
        waitUntil { shown().any { "Ingrese el tema." in it } }

        type(R.id.topic, "Simulacro de incendio")
        accept(save(), ViewingDetailFragment::class.java)
        assertTrue(shown().containsAll(listOf("Simulacro de incendio", "2024-05-07")))

        // Back on the list, reloaded from the service. The refresh indicator can read as stopped
        // while the reload runs (the list's restored view state), so the wait is for the rows.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        waitUntil { screen() is ViewingFragment && rowTexts().any { "Simulacro de incendio" in it } }
        assertTrue("Simulacro de incendio" in rowTexts()[0])
        // The detail, gone, no longer listens for edits.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.intentFilter.hasAction("com.lanlalor.mobile.framework:viewing_details") })
    }

    /** The detail and edit screens stay shown, with their viewing, when the system recreates them. */
    @Test
    fun restoredDetailAndEditShowTheirViewing() {
        openViewings()
        tapRow("Capacitación en evacuación", ViewingDetailFragment::class.java)
        controller.recreate()
        waitUntil { screen() is ViewingDetailFragment }
        assertEquals("Visita N° 1", (view(R.id.viewingNumber) as TextView).text.toString())

        view(R.id.editViewing).performClick()
        waitUntil { screen() is ViewingUpdateFragment }
        controller.recreate()
        waitUntil { screen() is ViewingUpdateFragment }
        assertEquals("Supermercados del Sur", (view(R.id.business) as EditText).text.toString())
    }

    @Test
    fun listLeftWhileLoadingLoadsOnReturn() {
        signInAdmin()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitUntil { screen() is HomeFragment }
        rows(view(R.id.items) as RecyclerView).first { activity.getString(R.string.viewing) in texts(it) }.performClick()
        // Running pending transactions puts the list on screen, so its load has started before the
        // test leaves it.
        activity.supportFragmentManager.executePendingTransactions()
        // Leaves for the new-viewing screen before the list's answer is handled; the pause lets that
        // answer arrive while the list is away, so it is dropped.
        view(R.id.newViewing).performClick()
        activity.supportFragmentManager.executePendingTransactions()
        // A real sleep, not a looper idle, gives the list's request time to be answered while the
        // list is away.
        Thread.sleep(2000)
        waitUntil { screen() is ViewingCreateFragment }

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        // Back on the list, its rows are expected to load again, both seed viewings.
        waitUntil { screen() is ViewingFragment && rowTexts().size == 2 }
    }

    @Test
    fun createdViewingIsListedWithItsCode() {
        openViewings()
        view(R.id.newViewing).performClick()
        waitUntil { screen() is ViewingCreateFragment }
        view(R.id.saveViewing).performClick()
        // On an empty form the business name is the field whose message is expected.
        waitUntil { shown().any { "Ingrese la razón social." in it } }

        // Typed as bare digits, "20052024" is expected on the detail as 2024-05-20.
        type(R.id.date, "20052024")
        type(R.id.business, "Logística Andina")
        type(R.id.address, "Ruta 9 km 12")
        type(R.id.cuit, "30-79876543-2")
        type(R.id.professional, "Lic. Sofía Ramos")
        type(R.id.paperNumber, "103")
        type(R.id.paperNumberOf, "3")
        type(R.id.topic, "Orden y limpieza")
        type(R.id.code, "V-103")
        type(R.id.duration, "2")
        type(R.id.assistant, "Pedro Sosa")
        // A new viewing returns to the list, not to a detail.
        accept(save(), ViewingFragment::class.java)
        // The new viewing is expected as number 3, after the seed's two.
        waitUntil { rowTexts().any { "Visita N° 3" in it } }

        tapRow("Visita N° 3", ViewingDetailFragment::class.java)
        assertTrue(shown().containsAll(listOf("Logística Andina", "Orden y limpieza", "2024-05-20")))
        view(R.id.editViewing).performClick()
        waitUntil { screen() is ViewingUpdateFragment }
        assertEquals("V-103", (view(R.id.code) as EditText).text.toString())
    }
}
