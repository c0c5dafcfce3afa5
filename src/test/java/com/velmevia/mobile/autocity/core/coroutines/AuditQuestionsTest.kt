/*
 * Checks that AuditPresenter.audit reports a failed load to its view as ErrorResponses.AUDIT,
 * carrying an InternetAccessException. The view ignores both success callbacks and records only
 * the error pair. The test then drains the main looper until that pair arrives or the time limit
 * passes.
 */
package com.velmevia.mobile.autocity.core.coroutines

import android.app.Application
import android.net.ConnectivityManager
import android.os.Looper
import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Title
import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuditQuestionsTest {
    @Test fun failedQuestionsLoadReachesThePresenterAsAudit() {
        val app = RuntimeEnvironment.getApplication()
        // Creates the SoapManager instance before the presenter starts its load.
        SoapManager.getInstance(app)
        // Clearing the active network makes the load fail with InternetAccessException.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Written by the error callback and polled by the wait loop below.
        var error: Pair<Exception, ErrorResponses>? = null
        val presenter = AuditPresenter(app)
        presenter.view = object : IAuditView {
            override fun runOnUIThread(result: List<Audit>) {}
            override fun runOnUIThread(result: Status) {}
            override fun runOnUIThread(e: Exception, type: ErrorResponses) { error = e to type }
        }
        // One title with idTitle 1 is enough to start a load.
        presenter.audit(listOf(Title().apply { idTitle = 1 }))
        val end = System.currentTimeMillis() + 5000
        // The results reach the main looper, so it is idled between 10 ms sleeps. After 5000 ms
        // the loop gives up, and error!! then fails the test if nothing came.
        while (error == null && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(ErrorResponses.AUDIT, error!!.second)
        assertTrue(error!!.first is InternetAccessException)
    }
}
