package com.velmevia.mobile.autocity

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.lanlalor.framework.managers.SecurityManager
import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.server.SoapServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Base of the job tests: the web service stand-in runs on the app's base URLs, freshly seeded. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    protected lateinit var server: SoapServer

    @Before
    fun startServer() {
        server = SoapServer.start(SoapServer.PORT)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    /** Runs the main looper until the condition holds: background tasks post their results there. */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** Stores the account as AuthenticatorActivity does after a sign-in (seed users). */
    fun signIn(user: String, userId: String, name: String, email: String, docket: Boolean = false) {
        val session = Session()
        session.user = user
        session.userId = userId
        session.name = name
        session.email = email
        session.isDocket = docket
        val data = Bundle()
        data.putString("com.lanlalor.mobile.framework:session", Gson().toJson(session))
        SecurityManager(RuntimeEnvironment.getApplication()).registerAccount(user, "secret", data)
    }

    fun signInAdmin() = signIn("admin", "1", "Administrador", "admin@autocity.test")

    /**
     * With storage refused for good (no rationale due): accepts the permission dialog, answers the app's
     * request refused, and checks that accepting the next dialog opens the app's settings.
     */
    fun refusedStorageOffersTheSettings(activity: Activity) {
        acceptPermissionDialog()
        val request = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        acceptPermissionDialog()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }

    private fun acceptPermissionDialog() {
        waitUntil { (ShadowDialog.getLatestDialog() as? DialogPermission)?.isShowing == true }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.accept).performClick()
    }

    /** Every text shown under the view, depth first. */
    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.isShown) listOf(view.text.toString()) else emptyList()

    /** The list's rows, laid out as on a tall screen so that every row is bound (tap one with performClick). */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }
}
