/*
 * Generates establishment and ticket reports as the admin and checks the downloaded PDF, its
 * on-screen pages and its share intent, as well as the storage-refused and empty-title paths.
 * Before each test the FileProvider cache is cleared, the admin signs in and storage is granted,
 * all before the activity is built, so it starts with that state. openTickets leads from the home
 * into the first establishment's tickets, where the menu's report item opens the establishment
 * form or, from a ticket's detail, the ticket form. previewAndShare checks the downloaded file
 * against the rendered pages and the share intent, then returns the PDF's text for the caller's
 * assertions. Recreation is exercised both on the preview and on the ticket form, to check that
 * each reads its state back.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports

import android.Manifest
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsDetailFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** Establishment and ticket reports, generated, downloaded, previewed and shared (admin, seed data). */
class ReportsTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val shown: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragments)

    /**
     * The order matters: a permission granted after setup would be missing when the activity first
     * starts.
     */
    @Before
    fun open() {
        // FileProvider keeps its roots in a static cache, while each test has its own external storage.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        signInAdmin()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun establishmentReport() {
        openTickets()
        shadowOf(activity).clickMenuItem(R.id.navReport)
        waitUntil { shown is ReportEstablishFragment }
        field<EditText>(R.id.titleReport).setText("Mayo 2024")
        // DatePickerDialog months start at 0, so 4 is May; 2024, 4, 1 shows up in the PDF as
        // 2024-05-01.
        pickDate(R.id.from, 2024, 4, 1)
        pickDate(R.id.to, 2024, 4, 31)
        field<View>(R.id.generateReport).performClick()
        val text = previewAndShare()
        // The title and the chosen period both have to reach the PDF text.
        assertTrue(text.contains("Mayo 2024") && text.contains("Período: del 2024-05-01 al 2024-05-31"))

        // Recreated by the system, the preview reads its path back and stays shown; back
        // leads to the form, which still knows its establishment.
        controller.recreate()
        waitUntil { shown is PreviewPdfFragment }
        // Back from the restored preview must land on the establishment form, as the existing
        // comment says.
        activity.onBackPressed()
        waitUntil { shown is ReportEstablishFragment }
        // Filling and generating again shows that the form restored by recreation can still
        // produce a report.
        field<EditText>(R.id.titleReport).setText("Mayo 2024")
        pickDate(R.id.from, 2024, 4, 1)
        pickDate(R.id.to, 2024, 4, 31)
        field<View>(R.id.generateReport).performClick()
        waitUntil { shown is PreviewPdfFragment }
    }

    @Test
    fun ticketReport() {
        openTickets()
        // R.id.data is the tickets list; position 0 is its single ticket.
        tap(field(R.id.data), 0)
        waitUntil { shown is TicketsDetailFragment }
        shadowOf(activity).clickMenuItem(R.id.navReport)
        waitUntil { shown is ReportTicketFragment }
        // Recreated by the system, the form reads its ticket back from its arguments.
        controller.recreate()
        waitUntil { shown is ReportTicketFragment }
        field<EditText>(R.id.titleReport).setText("Cable suelto")
        field<View>(R.id.generateReport).performClick()
        // The ticket report names its ticket by number.
        assertTrue(previewAndShare().contains("Ticket N° 1"))
    }

    /** Storage refused for good (no rationale due): after the app's request comes back refused, the settings screen is offered. */
    @Test
    fun refusedStorageOffersTheSettings() {
        // Denied before any navigation, so the report form meets the refusal from its first
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        openTickets()
        shadowOf(activity).clickMenuItem(R.id.navReport)
        waitUntil { shown is ReportEstablishFragment }
        refusedStorageOffersTheSettings(activity)
    }

    /** An empty title shows its message on both report forms. */
    @Test
    fun emptyTitleShowsItsMessage() {
        // Read once up front; both forms show this same string.
        val message = activity.getString(R.string.error_report_title)
        openTickets()
        shadowOf(activity).clickMenuItem(R.id.navReport)
        waitUntil { shown is ReportEstablishFragment }
        field<View>(R.id.generateReport).performClick()
        waitUntil { texts(activity.window.decorView).any { message in it } }
        // Back from the establishment form returns to the tickets list.
        activity.onBackPressed()
        // The bar hides after its 2500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))

        // The list is reloaded on return, so its one ticket is waited for before tapping.
        waitUntil { (shown as? TicketsFragment)?.adapter?.itemCount == 1 }
        tap(field(R.id.data), 0)
        waitUntil { shown is TicketsDetailFragment }
        shadowOf(activity).clickMenuItem(R.id.navReport)
        waitUntil { shown is ReportTicketFragment }
        // Counting before the tap means a message already in the window cannot satisfy the wait;
        // only a new one raises the count.
        val before = texts(activity.window.decorView).count { message in it }
        field<View>(R.id.generateReport).performClick()
        waitUntil { texts(activity.window.decorView).count { message in it } > before }
    }

    /** Home → tickets in charge → Sucursal Centro, with its reported ticket listed. */
    private fun openTickets() {
        // Position 1 of the home list is the tickets-in-charge entry.
        tap(activity.findViewById(R.id.items), 1)
        // The admin's seed data lists three establishments; position 0 is Sucursal Centro.
        waitUntil { (shown as? EstablishmentFragment)?.adapter?.itemCount == 3 }
        tap(field(R.id.navList), 0)
        waitUntil { (shown as? TicketsFragment)?.adapter?.itemCount == 1 }
    }

    /** Opens the field's date picker and accepts the date, as a user would. */
    private fun pickDate(id: Int, year: Int, month: Int, day: Int) {
        field<View>(id).performClick()
        // The picker opens through the click, so the test waits for it before reading the latest
        // dialog.
        waitUntil { (ShadowDialog.getLatestDialog() as? DatePickerDialog)?.isShowing == true }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // month follows the picker's 0-based numbering.
        picker.updateDate(year, month, day)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waiting for the dialog to close lets the form handle the accepted date before the next
        // step.
        waitUntil { !picker.isShowing }
    }

    /** The PDF is downloaded under Android/data/<package>/, shown page by page, then shared through the FileProvider; its text. */
    private fun previewAndShare(): String {
        waitUntil { shown is PreviewPdfFragment }
        // single() requires exactly one file in the app's external directory; a second report in
        // the same test, or a leftover file, would make it throw.
        val file = File(Environment.getExternalStorageDirectory(), "Android/data/" + activity.packageName).listFiles()!!.single()
        val pdf = PDDocument.load(file)
        val pages = field<ViewGroup>(R.id.pdfView).getChildAt(0) as ViewGroup
        // Each PDF page becomes one child view of the container under R.id.pdfView.
        assertEquals(pdf.numberOfPages, pages.childCount)
        // A stopped refresh indicator shows that the preview finished loading.
        assertFalse(field<SwipeRefreshLayout>(R.id.pullRefresh).isRefreshing)

        shadowOf(activity).clickMenuItem(R.id.navShared)
        // The started activity is a chooser; the real send intent travels inside it as
        // EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream is offered through the app's FileProvider authority rather than as a file
        // path.
        assertEquals("com.velmevia.mobile.autocity.provider", uri.authority)
        assertTrue(uri.path!!.endsWith(file.name))
        // The text is extracted first, and only then is the document closed.
        return PDFTextStripper().getText(pdf).also { pdf.close() }
    }

    /**
     * Reads from whichever fragment is shown at call time, so it follows navigation; shown!!
     * throws when R.id.fragments holds no fragment.
     */
    private fun <T : View> field(id: Int): T = shown!!.requireView().findViewById(id)

    private fun tap(list: RecyclerView, position: Int) = rows(list)[position].performClick()
}
