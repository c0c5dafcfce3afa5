package com.velmevia.mobile.autocity.ui.fragments.audits

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.AuditHolder
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.fragments.reports.PreviewPdfFragment
import lib.kingja.switchbutton.SwitchMultiButton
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

/** Audits, pending and done tabs, search; answering a pending audit; a done audit's report (admin, seed data). */
class AuditsTest : AppTest() {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()
    private val shown: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragments)
    private val pending = "Auditoría de seguridad - Sucursal Centro"
    private val done = "Auditoría de higiene - Depósito Ruta 9"

    @Before
    fun open() {
        signInAdmin()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        tap(activity.findViewById(R.id.items), 2)
        waitUntil { (shown as? AuditsPendingFragment)?.adapter?.itemCount == 1 }
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun answerPendingAudit() {
        assertEquals(listOf(pending), names())
        search("higiene")
        assertEquals(emptyList<String>(), names())
        search("seguridad")
        assertEquals(listOf(pending), names())
        // A cleared search lists the selected tab's audits only.
        search("")
        assertEquals(listOf(pending), names())
        tap(list(), 0)
        waitUntil { (shown as? QuestionsAuditFragment)?.adapter?.itemCount == 6 }
        // The framework's loading dialog showed while the questions loaded, and is gone now.
        val loading = ShadowDialog.getShownDialogs().last()
        assertTrue(loading !is ProgressDialog && !loading.isShowing)
        val row = rows(list()).first { "¿Los matafuegos tienen la carga vigente?" in texts(it) }
        row.findViewById<View>(R.id.no).performClick()
        shown!!.requireView().findViewById<View>(R.id.createQuestion).performClick()
        assertTrue(loading.isShowing)
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        assertFalse(loading.isShowing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains(activity.getString(R.string.success_audit_title)))
        dialog.findViewById<View>(R.id.accept).performClick()

        // Back on the list, reloaded from the service: the answered audit now counts as done.
        waitUntil { (shown as? AuditsPendingFragment)?.dataSet?.let { it.size == 2 && it.all { a -> a.status == 1 } } == true }
        doneTab()
        assertEquals(listOf(pending, done), names())
    }

    @Test
    fun doneAuditOpensItsReport() {
        doneTab()
        assertEquals(listOf(done), names())
        search("higiene")
        assertEquals(listOf(done), names())
        // Storage access is granted, so one tap asks for the report.
        tap(list(), 0)
        waitUntil { shown is PreviewPdfFragment }
        val pages = shown!!.requireView().findViewById<ViewGroup>(R.id.pdfView).getChildAt(0) as ViewGroup
        assertTrue(pages.childCount > 0)
    }

    /** A failed report must not leave the progress dialog up for good. */
    @Test
    fun failedReportClosesTheProgressDialog() {
        doneTab()
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        tap(list(), 0)
        val progress = ShadowDialog.getLatestDialog()
        assertTrue(progress is ProgressDialog && progress.isShowing)
        waitUntil { !progress.isShowing }
    }

    /** An answer stays with its question when its row's view shows another, and an unanswered question sends "0". */
    @Test
    fun answersStayWithTheirQuestions() {
        tap(list(), 0)
        waitUntil { (shown as? QuestionsAuditFragment)?.adapter?.itemCount == 6 }
        val adapter = (shown as QuestionsAuditFragment).adapter
        val rows = rows(list())
        val answered = rows.indexOfFirst { "¿Las salidas de emergencia están señalizadas?" in texts(it) }
        rows[answered].findViewById<View>(R.id.yes).performClick()
        // The list reuses the answered row's view for the next question, as on a scroll.
        val holder = list().findViewHolderForAdapterPosition(answered) as AuditHolder
        adapter.bindViewHolder(holder, answered + 1)
        assertEquals(-1, holder.checkResponse.checkedRadioButtonId)
        assertEquals(listOf("25", "0", "0", "0"), adapter.getSelect().map { it.response })
    }

    /** Recreated by the system, the questions screen reads its audit back from its arguments and lists its questions again. */
    @Test
    fun questionsSurviveRecreation() {
        tap(list(), 0)
        waitUntil { (shown as? QuestionsAuditFragment)?.adapter?.itemCount == 6 }
        controller.recreate()
        waitUntil { (shown as? QuestionsAuditFragment)?.adapter?.itemCount == 6 }
    }

    /** Storage refused for good (no rationale due): after the app's request comes back refused, the settings screen is offered. */
    @Test
    fun refusedStorageOffersTheSettings() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        doneTab()
        tap(list(), 0)
        refusedStorageOffersTheSettings(activity)
    }

    private fun doneTab() = shown!!.requireView().findViewById<SwitchMultiButton>(R.id.options).getChildAt(1).performClick()

    private fun list(): RecyclerView = shown!!.requireView().findViewById(R.id.items)

    private fun names(): List<String> = rows(list()).flatMap { texts(it) }

    private fun search(query: String) {
        (activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.navSearch).actionView as SearchView)
            .setQuery(query, false)
    }

    private fun tap(list: RecyclerView, position: Int) = rows(list)[position].performClick()
}
