/*
 * Lets the user enter a report title and generate a PDF report for one Ticket, once storage read
 * and write access is granted. When the view is created it injects and binds the ReportPresenter,
 * then checks permissions. A missing grant opens a dialog that either requests the permissions
 * with code 4 or, after a lasting refusal, opens the app settings and sets forceReload so that
 * onResume checks again. Tapping generate shows the progress dialog and passes a body built by
 * bindData to the presenter. The presenter answers through the two runOnUIThread callbacks: a Pdf
 * without a path is downloaded, a Pdf with a path is previewed, and errors open dialogs.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import com.lanlalor.framework.common.CommonLogger
import com.lanlalor.framework.enums.LogType
import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.exceptions.UnAuthorizeException
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.doRequest.ReportRequest
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.reports.interfaces.IReport
import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

/**
 * Acts as the presenter's view, so the presenter reports results and failures back to this class
 * through the two runOnUIThread overloads.
 */
class ReportTicketFragment : BaseFragment(), IReport.EstablishView, View.OnClickListener {

    /**
     * Set by reportSubComponent.inject in onCreateView, so it must not be read before that call.
     */
    @Inject lateinit var presenter : ReportPresenter

    private lateinit var data : Ticket
    /**
     * Created lazily by showDialog and reused on later calls, so at most one progress dialog
     * belongs to this fragment.
     */
    private var dialog : ProgressDialog? = null
    /**
     * Gates the generate button: it is true only after both storage permissions were seen as
     * granted, and cancelling the permission dialog sets it back to false.
     */
    private var enablePermission = false
    /**
     * Set after the settings screen is opened, so the next onResume checks permissions again; it
     * is cleared once both are granted.
     */
    private var forceReload = false
    private val TAG = ReportTicketFragment::class.java.name

    companion object {
        private const val KEY = "com.lanlalor.mobile.framework:ticket_model"

        fun newInstance(data:Ticket):ReportTicketFragment{
            val fragment = ReportTicketFragment()
            // data is set by this factory, and kept in the arguments for onCreate to read back
            // when the system recreates the fragment. bindData reads it.
            fragment.data = data
            fragment.arguments = Bundle().apply { putSerializable(KEY, data) }
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory already set data, so this reads the arguments only when the system rebuilt
        // the fragment without the factory.
        if (!this::data.isInitialized) data = requireArguments().getSerializable(KEY) as Ticket
    }

    override fun getLayoutResource(): Int = R.layout.fragment_ticket_report

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        app().reportSubComponent.inject(this)
        // The presenter must have this view before the permission check, because a granted result
        // can enable the button at once.
        presenter.setView(this)

        checkForReadAndWritePermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.generateReport).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()

        // The title is set only when the host activity exists and has an action bar.
        if(parent != null){
            if(parent.supportActionBar != null) {
                title = getString(R.string.generate_report)
            }
        }

        // This is true only when returning from the settings screen, so permissions are checked
        // again and the user can still grant them there.
        if(forceReload)
            checkForReadAndWritePermissions()
    }

    private fun checkForReadAndWritePermissions(){
        // When the fragment has no context yet, the host activity is used, so parent must be
        // non-null in that case.
        val readPermission = ContextCompat.checkSelfPermission(if (context == null) parent!! else context!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission(if (context == null) parent!! else context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)

        if(readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            enablePermission = true
            forceReload = false
        } else {
            // Ask in the app: that works on the first ask and while a rationale is due. After a
            // permanent refusal it comes back refused at once, and onRequestPermissionsResult then
            // offers the app settings.
            showPermissionsNeededDialog(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Reacts only to the code-4 request made by the dialog. A refusal that
        // storageRefusedForGood does not flag shows no new dialog.
        if (requestCode == 4 && storageRefusedForGood(grantResults))
            showPermissionsNeededDialog(true)
    }

    /**
     * With isRequest false, accepting asks the system for the permissions. With isRequest true,
     * accepting opens this app's settings page. Any other button counts as cancel.
     */
    private fun showPermissionsNeededDialog(isRequest: Boolean){

        val dialog = DialogPermission(parent!!, object: View.OnClickListener{
            override fun onClick(v: View) {
                when(v.id){
                    R.id.accept -> {
                        if(isRequest) {   // open the app settings
                            val intent = Intent()
                            intent.action = android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            intent.addCategory(Intent.CATEGORY_DEFAULT)
                            intent.data = Uri.parse("package:" + parent!!.packageName)
                            // These flags open the settings page in its own task, kept out of the
                            // back stack and the recents list.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)

                            parent!!.startActivity(intent)
                            // Set after starting the settings page, so the later onResume checks
                            // the permissions again.
                            forceReload = true
                        } else {   // request the permissions
                            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE), 4)
                        }
                    }
                    else -> {  // IT's cancel
                        enablePermission = false
                        // After a cancel the fragment cannot produce a report, so the user is sent
                        // back.
                        permissionDenied()
                    }
                }
            }

        }, getString(R.string.requested_permission_missing_write_title), getString(R.string.requested_permission_external_store_write))
        dialog.setGif(R.mipmap.pdf)
        dialog.show()
    }

    private fun permissionDenied(){
        val alert = AlertDialog.Builder(parent!!)

        alert.setTitle(R.string.access_denied)
        alert.setMessage(R.string.access_read_denied)
        // Cannot be dismissed, so the OK button, which leaves the screen, is the only way out.
        alert.setCancelable(false)
        alert.setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener{

            override fun onClick(dialog: DialogInterface?, which: Int) {
                dispatchKeyBack()
            }

        })

        alert.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            // The home (up) arrow acts like the back key.
            android.R.id.home -> dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.generateReport -> {
                // Both conditions must hold. If either fails, the permission check runs again,
                // which prompts only when a grant is still missing.
                if(validate() && enablePermission) {
                    showDialog()
                    presenter.generate(bindData(), R.string.get_report_ticket_api)
                } else {
                    checkForReadAndWritePermissions()
                }
            }
        }
    }

    override fun showDialog() {

        if(isAdded){
            if(dialog == null) {
                // Needs a context, which the isAdded check above guarantees.
                dialog = ProgressDialog(context!!)
            }
            if(!dialog!!.isShowing) {
                dialog!!.show()
            }
        }

        // The base class is still called after the local dialog is handled, so its own dialog
        // logic also runs.
        super.showDialog()
    }

    override fun dismissDialog() {

        if(isAdded){
            // Dismisses only when the fragment is added and the dialog is showing. A null or
            // hidden dialog is left as it is.
            if(dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        }

        super.dismissDialog()
    }

    override fun onDestroy() {
        // Dismissed here directly: a fragment already removed is no longer added, so
        // dismissDialog would leave the dialog up.
        if(dialog != null && dialog!!.isShowing){
            dialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Only checks that the title is non-empty: a title made only of spaces passes. An empty title
     * shows an error alert and returns false.
     */
    private fun validate():Boolean{

        val titleReport = requireView().findViewById<EditText>(R.id.titleReport)
        if(titleReport.text.toString().isEmpty()){
            Alert.showAlert(
                    parent!!,
                    getString(R.string.error_general),
                    getString(R.string.error_report_title),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        return true
    }

    /**
     * Builds the request body from the typed title, the ticket's id and the session email.
     * BodyRequest turns it into the PropertyInfo the presenter sends. It reads the view, so it
     * needs a created view.
     */
    internal fun bindData(): PropertyInfo {
        val report = ReportRequest()
        val titleReport = requireView().findViewById<EditText>(R.id.titleReport)
        report.title = titleReport.text.toString()
        report.idTicket = this.data.idTicket
        report.email = securityManager.session.email

        return BodyRequest.apply(context!!, report)
    }

    /**
     * Callbacks may come from a background thread, so the work is posted to the UI thread. Nothing
     * happens if the fragment is no longer added.
     */
    override fun runOnUIThread(result: Pdf) {
        if(isAdded && !isDetached) {
            parent!!.runOnUiThread(object: Runnable{
                override fun run() {
                    // A result with a null or empty path, for example path "" with a url set, only
                    // asks the presenter to download from the url. The progress dialog stays up.
                    if(result.path.isNullOrEmpty()){
                        presenter.downloadPdf(result.url!!)
                    } else {
                        dismissDialog()
                        CommonLogger.log(TAG, "pdf download: ${result.path}", LogType.WARNING)
                        // With a local path the dialog is dismissed and the preview screen is
                        // pushed onto the back stack with animation.
                        FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, PreviewPdfFragment.newInstance(result.path!!))
                    }
                }
            })
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached) {

            parent!!.runOnUiThread(object: Runnable{
                override fun run() {
                    dismissDialog()

                    // For a REPORT_ESTABLISH failure, only InternetAccessException and
                    // UnAuthorizeException open a dialog. Any other exception only dismisses the
                    // progress dialog.
                    if(type == ErrorResponses.REPORT_ESTABLISH){
                        if(e is InternetAccessException){

                            // Accept retries the same generate call with a freshly built body. Any
                            // other button leaves the screen.
                            DialogPermission(parent!!, object: View.OnClickListener{
                                override fun onClick(v: View) {
                                    when(v.id){
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.generate(bindData(), R.string.get_report_ticket_api)
                                        }
                                        else -> {
                                            dispatchKeyBack()
                                        }
                                    }
                                }
                            }, getString(R.string.error_general), getString(R.string.error_internet)).show()

                        } else if (e is UnAuthorizeException) {
                            // Has the same retry or leave choice as the internet case, but shows
                            // the report-generation error message.
                            DialogPermission(parent!!, object: View.OnClickListener{
                                override fun onClick(v: View) {
                                    when(v.id){
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.generate(bindData(), R.string.get_report_ticket_api)
                                        }
                                        else -> {
                                            dispatchKeyBack()
                                        }
                                    }
                                }
                            }, getString(R.string.error_general), getString(R.string.error_generate_report)).show()
                        }

                    } else {
                        // For any other failure type, a notice dialog is shown whose buttons take
                        // no action.
                        DialogPermission(parent!!, object: View.OnClickListener{
                            override fun onClick(v: View) {
                                //NOTHING
                            }
                        }, getString(R.string.error_general), getString(R.string.error_generate_report_download)).show()
                    }
                }
            })
        }
    }
}
