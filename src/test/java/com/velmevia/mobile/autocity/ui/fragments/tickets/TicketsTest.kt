/*
 * Robolectric tests that drive MainActivity, signed in as the admin, through the ticket screens:
 * creating a ticket, browsing the tickets in charge by establishment, and opening, editing and
 * resolving a ticket. Each test checks both what the screens show and what the service stored.
 * Every test gets a fresh activity from open() and tears it down in close(). Each step reads the
 * current screen through shown, acts on its views and waits on a condition before the next step.
 * Pickers, the gallery and permission answers are played back through Robolectric shadows, and
 * ticket() reads a stored record through the app's own details task.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.model.doRequest.TicketForIdRequest
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.workers.tickets.GetTicketsDetailsTask
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.activities.SelectAreaActivity
import com.velmevia.mobile.autocity.ui.activities.SelectTypesActivity
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketResolverFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketUpdateFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsCreateFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsDetailFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment
import com.velmevia.mobile.server.SoapServer
import lib.kingja.switchbutton.SwitchMultiButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/** Generate a ticket, tickets in charge, edit and resolve a ticket (admin, seed data). */
class TicketsTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Read from the controller on every access because controller.recreate() replaces the activity
     * instance, and a cached one would point at the destroyed activity.
     */
    private val activity get() = controller.get()
    /**
     * Looked up anew on each read, so after a navigation it is the new screen, or null when the
     * container is empty; the waits cast it with as? so a screen that is absent or of another type
     * reads as false instead of throwing.
     */
    private val shown: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragments)

    @Before
    fun open() {
        // Sign-in comes first so that MainActivity, created, started and resumed by setup() on the
        // next line, starts with the admin's session.
        signInAdmin()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun close() {
        // The guard matters when signInAdmin throws: the controller is then never assigned, and
        // touching the lateinit would raise a second error that hides the first.
        if (::controller.isInitialized) controller.pause().stop().destroy()
    }

    @Test
    fun generateTicket() {
        // Home row 0 opens the create form.
        tap(activity.requireViewById(R.id.items), 0)
        // The form is only worked once its classification list has arrived from the service with
        // its two entries.
        waitUntil { (shown as? TicketsCreateFragment)?.adapterClassification?.count == 2 }
        val form = shown!!.requireView()
        // Row 1 of each picker is taken; the type picked here is expected back as "Seguridad" in
        // the stored ticket.
        pick(form, R.id.type, SelectTypesActivity::class.java, 1)
        pick(form, R.id.area, SelectAreaActivity::class.java, 1)
        // Position 1 is the classification stored as "Riesgo bajo".
        form.requireViewById<Spinner>(R.id.ticketClassification).setSelection(1)
        form.requireViewById<android.widget.EditText>(R.id.action).setText("Reponer el matafuego")
        form.requireViewById<android.widget.EditText>(R.id.description).setText("Matafuego vencido en caja 2")
        // Photo from the gallery: the permissions are granted, the dialog's gallery button is pressed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        form.requireViewById<View>(R.id.image).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.cancel).performClick()
        // A real 8×8 PNG is written to the cache so the gallery result can carry a file URI that
        // the form can open.
        val photo = File(activity.cacheDir, "photo.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The gallery intent the dialog started is answered with RESULT_OK and the photo's URI, as
        // the system would after a pick.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivity, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The clear-image button becomes visible only once a picked image has been taken in.
        assertEquals(View.VISIBLE, form.requireViewById<View>(R.id.clean).visibility)

        form.requireViewById<View>(R.id.createTickets).performClick()
        waitUntil { dialogShows(activity.getString(R.string.success_ticket_create)) }
        // Id 5 is the one the new ticket is expected to get from the seed data.
        val stored = ticket("5")
        assertEquals("Matafuego vencido en caja 2", stored.description)
        assertEquals("Seguridad", stored.type)
        assertEquals("Riesgo bajo", stored.classification)
        // A PNG went in but a JPEG data URI is expected back, so the picked image is stored
        // re-encoded.
        assertTrue(stored.image!!.startsWith("data:image/jpeg;base64,"))
    }

    @Test
    fun ticketsInCharge() {
        // Home row 1 opens the tickets in charge, listed by establishment.
        tap(activity.requireViewById(R.id.items), 1)
        waitUntil { (shown as? EstablishmentFragment)?.adapter?.itemCount == 3 }
        val search = activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.navSearch)!!.actionView as SearchView
        // With submit false the query only filters as typed; "centro" leaves one of the three
        // establishments.
        search.setQuery("centro", false)
        val establishments = shown!!.requireView().requireViewById<RecyclerView>(R.id.navList)
        assertEquals(listOf("Sucursal Centro"), texts(row(establishments, 0)))
        assertEquals(1, establishments.adapter!!.itemCount)
        tap(establishments, 0)

        // The default tab lists one ticket for Sucursal Centro, the reported one.
        waitUntil { (shown as? TicketsFragment)?.adapter?.itemCount == 1 }
        val list = shown!!.requireView().requireViewById<RecyclerView>(R.id.data)
        assertTrue(texts(row(list, 0)).contains("Cable suelto en la góndola 4"))
        (shown!!.requireView().requireViewById<SwitchMultiButton>(R.id.option).getChildAt(1)).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertTrue(texts(row(list, 0)).contains("SOLUCIONADO"))
        tap(list, 0)

        waitUntil { shown is TicketsDetailFragment }
        val detail = shown!!.requireView()
        val shownTexts = texts(detail)
        // The solved row opens ticket 2, which shows its solution text along with its description
        // and state.
        assertTrue(shownTexts.containsAll(listOf("Ticket N° 2", "Luz quemada en el depósito", "SOLUCIONADO", "Se cambió la lámpara")))
        listOf(R.id.image, R.id.status, R.id.imageSolution).forEach {
            assertTrue(detail.requireViewById<android.widget.ImageView>(it).drawable != null)
        }
    }

    @Test
    fun editTicket() {
        openTicketOne()
        shown!!.requireView().requireViewById<View>(R.id.edit).performClick()
        // The form is changed only once its type list has loaded and no progress dialog is up, so
        // ticket 1's values are already in the fields.
        waitUntil { (shown as? TicketUpdateFragment)?.adapterType?.count == 2 && !progressShows() }
        val form = shown!!.requireView()
        // Position 1 is ticket 1's current type, preselected from the loaded ticket.
        assertEquals(1, form.requireViewById<Spinner>(R.id.ticketType).selectedItemPosition)
        form.requireViewById<android.widget.EditText>(R.id.description).setText("Cable pelado en la góndola 4")
        form.requireViewById<Spinner>(R.id.ticketClassification).setSelection(1)
        form.requireViewById<View>(R.id.updateTicket).performClick()
        waitUntil { dialogShows(activity.getString(R.string.success_ticket_update)) }
        // Accepting the success message returns to the detail screen, which then shows the new
        // values.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.accept).performClick()

        waitUntil { shown is TicketsDetailFragment }
        assertTrue(texts(shown!!.requireView()).containsAll(listOf("Cable pelado en la góndola 4", "Riesgo bajo")))
        val stored = ticket("1")
        assertEquals("Cable pelado en la góndola 4", stored.description)
        assertEquals("Riesgo bajo", stored.classification)
    }

    @Test
    fun resolveTicket() {
        openTicketOne()
        // soluctionTicket opens the resolve form for the ticket on screen.
        shown!!.requireView().requireViewById<View>(R.id.soluctionTicket).performClick()
        waitUntil { shown is TicketResolverFragment }
        shown!!.requireView().requireViewById<android.widget.EditText>(R.id.solution).setText("Se aisló el cable")
        shown!!.requireView().requireViewById<View>(R.id.resolveTicket).performClick()

        // The wait is on the detail's loaded data, not just its class, because the state changes
        // to "SOLUCIONADO" only once the detail has its reloaded ticket.
        waitUntil { (shown as? TicketsDetailFragment)?.data?.state == "SOLUCIONADO" }
        val detail = shown!!.requireView()
        assertEquals(View.VISIBLE, detail.requireViewById<View>(R.id.solutions).visibility)
        // Once solved, the button to resolve is hidden and the solution block shown; "admin" below
        // is the signed-in user who solved it.
        assertEquals(View.GONE, detail.requireViewById<View>(R.id.soluctionTicket).visibility)
        assertTrue(texts(detail).containsAll(listOf("SOLUCIONADO", "Se aisló el cable", "admin")))
    }

    /** Each form's empty field shows its message and nothing is sent. */
    @Test
    fun emptyFieldsShowTheirMessages() {
        tap(activity.requireViewById(R.id.items), 0)
        waitUntil { (shown as? TicketsCreateFragment)?.adapterClassification?.count == 2 }
        shown!!.requireView().requireViewById<View>(R.id.createTickets).performClick()
        // An empty create form stops first at the description, whose message shows on its
        // TextInputLayout.
        assertEquals(activity.getString(R.string.error_ticket_create_description), fieldError(R.id.parentDescription))
        activity.onBackPressed()
        // Idling the main looper lets the back navigation finish before ticket 1 is opened.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        openTicketOne()
        shown!!.requireView().requireViewById<View>(R.id.edit).performClick()
        waitUntil { (shown as? TicketUpdateFragment)?.adapterType?.count == 2 && !progressShows() }
        // Only the action is emptied; ticket 1 arrives with its proposed action filled in.
        shown!!.requireView().requireViewById<android.widget.EditText>(R.id.action).setText("")
        shown!!.requireView().requireViewById<View>(R.id.updateTicket).performClick()
        assertEquals(activity.getString(R.string.error_ticket_create_action), fieldError(R.id.parentAction))
        activity.onBackPressed()
        waitUntil { shown is TicketsDetailFragment }
        // The error's delayed clearing runs after the form is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        shown!!.requireView().requireViewById<View>(R.id.soluctionTicket).performClick()
        waitUntil { shown is TicketResolverFragment }
        shown!!.requireView().requireViewById<View>(R.id.resolveTicket).performClick()
        assertEquals(activity.getString(R.string.error_ticket_solution), fieldError(R.id.parentSolution))
        // Ticket 1 still reported and with its old proposed action shows that neither the emptied
        // edit nor the empty resolve reached the service.
        val stored = ticket("1")
        assertEquals("REPORTADO", stored.state)
        assertEquals("Aislar y fijar el cable", stored.actionProposed)
    }

    /** With the lists not loaded (service down, its message closed), each form shows the list's alert. */
    @Test
    fun formsWithoutTheirListsShowTheirAlerts() {
        // With the server stopped, the create form's list requests fail and an error message shows
        // as a DialogPermission.
        server.stop()
        tap(activity.requireViewById(R.id.items), 0)
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        ShadowDialog.getLatestDialog().cancel()
        shown!!.requireView().requireViewById<View>(R.id.createTickets).performClick()
        // The form's own alert for the missing classification list is expected on pressing create.
        assertTrue(alertShows(activity.getString(R.string.error_ticket_create_classification)))
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        // Started again on the same port so ticket 1 can be opened, then stopped so only the edit
        // form's type list fails.
        server = SoapServer.start(SoapServer.PORT)
        openTicketOne()
        server.stop()
        shown!!.requireView().requireViewById<View>(R.id.edit).performClick()
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        ShadowDialog.getLatestDialog().cancel()
        shown!!.requireView().requireViewById<View>(R.id.updateTicket).performClick()
        assertTrue(alertShows(activity.getString(R.string.error_ticket_create_type)))
        // The server is left running, as it was when the test began.
        server = SoapServer.start(SoapServer.PORT)
    }

    /** With the camera denied, no image source opens and the user is told access was denied. */
    @Test
    fun partlyGrantedPermissionsOpenNoSource() {
        tap(activity.requireViewById(R.id.items), 0)
        waitUntil { (shown as? TicketsCreateFragment)?.adapterClassification?.count == 2 }
        shown!!.requireView().requireViewById<View>(R.id.image).performClick()
        // Cancel picks the gallery; the accept on the dialog shown after it leads to the
        // permission request read back next.
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.cancel).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.accept).performClick()
        val request = shadowOf(activity).lastRequestedPermission
        // Intents started so far are cleared, so the null check below sees only what the
        // permission answer starts.
        shadowOf(activity).clearNextStartedActivities()
        val granted = PackageManager.PERMISSION_GRANTED
        // The three answers follow the order of the request: two granted and the last, the camera,
        // denied.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(granted, granted, PackageManager.PERMISSION_DENIED))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(activity.getString(R.string.access_read_denied)))
    }

    /** The detail and edit screens stay shown, with their ticket, when the system recreates them. */
    @Test
    fun ticketScreensSurviveRecreation() {
        openTicketOne()
        // recreate() destroys the activity and builds a new one from its saved state; the detail
        // must come back with ticket 1.
        controller.recreate()
        waitUntil { shown is TicketsDetailFragment }
        assertTrue(texts(shown!!.requireView()).contains("Cable suelto en la góndola 4"))

        shown!!.requireView().requireViewById<View>(R.id.edit).performClick()
        waitUntil { (shown as? TicketUpdateFragment)?.adapterType?.count == 2 && !progressShows() }
        controller.recreate()
        // After recreation the edit form is expected to load its type list again.
        waitUntil { (shown as? TicketUpdateFragment)?.adapterType?.count == 2 }
    }

    /** Home → tickets in charge → Sucursal Centro → its reported ticket 1, open on the detail screen. */
    private fun openTicketOne() {
        tap(activity.requireViewById(R.id.items), 1)
        waitUntil { (shown as? EstablishmentFragment)?.adapter?.itemCount == 3 }
        // Unfiltered, row 0 of the establishments is Sucursal Centro.
        tap(shown!!.requireView().requireViewById(R.id.navList), 0)
        waitUntil { (shown as? TicketsFragment)?.adapter?.itemCount == 1 }
        tap(shown!!.requireView().requireViewById(R.id.data), 0)
        waitUntil { shown is TicketsDetailFragment }
    }

    /** Opens a picker from the form, taps its row and hands the result back as Android would. */
    private fun pick(form: View, field: Int, picker: Class<out Activity>, position: Int) {
        form.requireViewById<View>(field).performClick()
        // The intent the form just started is the picker request; its class must match the
        // expected picker.
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(picker.name, request.component!!.className)
        // The picker is built from that same intent so it sees whatever extras the form put in it.
        val pickerController = Robolectric.buildActivity(picker, request).setup()
        tap(pickerController.get().requireViewById(R.id.items), position)
        val result = shadowOf(pickerController.get())
        // The picker's own result code and intent are delivered to the form's activity as an
        // activity result.
        shadowOf(activity).receiveResult(request, result.resultCode, result.resultIntent)
        pickerController.pause().stop().destroy()
    }

    private fun row(list: RecyclerView, position: Int): View {
        // A RecyclerView creates view holders only during layout, so it is measured and laid out
        // at a fixed 1080×1920 before the lookup; a position that does not fit on that screen has
        // no holder and fails the !!.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun tap(list: RecyclerView, position: Int) = row(list, position).performClick()

    /**
     * With no error set this gives the string "null", since error is a nullable CharSequence.
     */
    private fun fieldError(layout: Int) = shown!!.requireView().requireViewById<TextInputLayout>(layout).error.toString()

    private fun alertShows(text: String): Boolean {
        // Idling first lets an alert posted to the main looper appear; its text is then looked for
        // as a substring anywhere in the activity's window.
        shadowOf(Looper.getMainLooper()).idle()
        return texts(activity.window.decorView).any { text in it }
    }

    /**
     * Any showing latest dialog that is not a DialogPermission is taken as the progress dialog;
     * with no dialog yet this is false.
     */
    private fun progressShows(): Boolean = ShadowDialog.getLatestDialog()?.let { it !is DialogPermission && it.isShowing } ?: false

    private fun dialogShows(text: String): Boolean {
        val dialog: Dialog = ShadowDialog.getLatestDialog() ?: return false
        // True only for a showing DialogPermission whose window holds exactly the given text among
        // its texts.
        return dialog is DialogPermission && dialog.isShowing && texts(dialog.window!!.decorView).contains(text)
    }

    /** The stored ticket, read back by the app's own details task. */
    private fun ticket(id: String): Ticket {
        var got: Ticket? = null
        val task = GetTicketsDetailsTask(activity, object : BackgroundTaskCallBack<Ticket> {
            // The callback stores the ticket the task delivers; a null result leaves got null, so
            // the wait below does not end on it.
            override fun runOnUIThread(result: Ticket?) { got = result }
            // A failure of the task is rethrown so the test fails on the service's error.
            override fun runOnUIThread(e: Exception?) { throw e!! }
        })
        task.setData(BodyRequest.apply(activity, TicketForIdRequest().apply { idTicket = id }))
        task.execute()
        waitUntil { got != null }
        return got!!
    }
}
