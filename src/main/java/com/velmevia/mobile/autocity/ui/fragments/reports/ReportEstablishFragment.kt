/*
 * Lets the user enter a report title and a from/to date range for one establishment, then asks a
 * presenter to generate a PDF report and opens a preview once a local file path comes back.
 * Storage read and write permissions gate generation. They are checked when the view is created,
 * on resume after a trip to the app settings, and again whenever a generate tap is refused. Picked
 * dates are kept as Calendar objects in the tags of the two date text views, and both validate and
 * bindData read them from there. The presenter answers through the two runOnUIThread callbacks,
 * which switch to the activity's UI thread and then route to a preview, a download or an error
 * dialog.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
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
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.doRequest.ReportRequest
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DateUtil
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.reports.interfaces.IReport
import com.velmevia.mobile.autocity.presenters.reports.report.ReportPresenter
import com.philliphsu.bottomsheetpickers.date.DatePickerDialog

import java.util.Calendar

import javax.inject.Inject

import org.joda.time.DateTime
import org.ksoap2.serialization.PropertyInfo

class ReportEstablishFragment : BaseFragment(), IReport.EstablishView, View.OnClickListener {
    /**
     * Created lazily by showDialog and then reused, so repeated showDialog calls never stack more
     * than one progress dialog.
     */
    private var dialog: ProgressDialog? = null
    /**
     * Fully qualified class name, used as the log tag and as the fragment tag of both date picker
     * dialogs.
     */
    private val TAG = ReportEstablishFragment::class.java.name

    /**
     * Set only in checkForReadAndWritePermissions once both storage permissions are seen granted.
     * The generate button needs it, and the dismissing choice in the permission dialog clears it.
     */
    private var enablePermission: Boolean = false
    /**
     * Set when the user is sent to the app settings screen, so that onResume runs the permission
     * check again on return. It is cleared once both permissions are granted.
     */
    private var forceReload: Boolean = false

    /**
     * Establishment the report is generated for, set by [newInstance], or in onCreate from the
     * arguments newInstance stores when the system recreates the fragment.
     */
    private lateinit var data: Establishment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment rebuilt by the system does not pass through newInstance, so data is still
        // uninitialized and is read back from the arguments bundle. A fragment fresh from
        // newInstance keeps the value already assigned.
        if (!this::data.isInitialized) data = requireArguments().getSerializable(KEY) as Establishment
    }

    /**
     * Assigned by the inject call in onCreateView, and reading it before that throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: ReportPresenter

    override fun getLayoutResource(): Int = R.layout.fragment_establishment_report

    /**
     * inject must run before setView, since presenter only exists after injection. setView hands
     * this fragment to the presenter as its view.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        app().reportSubComponent.inject(this)
        presenter.setView(this)
        checkForReadAndWritePermissions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.to).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.from).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.generateReport).setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        if (parent != null && parent.supportActionBar != null) {
            title = getString(R.string.generate_report)
        }
        // This is true only after the settings screen was opened, so the choice the user made
        // there is picked up on return.
        if (forceReload) checkForReadAndWritePermissions()
    }

    /**
     * This is the only place that sets enablePermission, and onRequestPermissionsResult reacts
     * only to a refusal. A grant made in the system prompt is therefore noticed only by a later
     * call here.
     */
    private fun checkForReadAndWritePermissions() {
        // When the fragment has no context, the host activity held in parent serves as the
        // context.
        val externalRead = ContextCompat.checkSelfPermission(
                if (context == null) parent else context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
        )

        val externalWrite = ContextCompat.checkSelfPermission(
                if (context == null) parent else context!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        if (externalRead == PackageManager.PERMISSION_GRANTED
                && externalWrite == PackageManager.PERMISSION_GRANTED) {
            enablePermission = true
            forceReload = false
        } else {
            // The runtime request works on the first ask and while a rationale is due. After a
            // permanent refusal it comes back refused at once, and onRequestPermissionsResult then
            // offers the settings screen.
            showPermissionsNeededDialog(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 4 is the request code that showPermissionsNeededDialog passes to requestPermissions.
        // Results with any other code are ignored here.
        if (requestCode == 4 && storageRefusedForGood(grantResults)) {
            showPermissionsNeededDialog(true)
        }
    }

    /**
     * isRequest picks what the accept button does: true opens this app's system settings page, and
     * false shows the runtime permission prompt. Any other button clears enablePermission and
     * shows the denial alert, which leads back out of the screen.
     */
    private fun showPermissionsNeededDialog(isRequest: Boolean) {

        val listener = View.OnClickListener { view ->
            when (view.id) {
                R.id.accept -> {
                    if (isRequest) {
                        val intent = Intent().apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            addCategory(Intent.CATEGORY_DEFAULT)
                            // Inside apply the receiver is the Intent, so data here is the
                            // intent's URI, and the fragment's establishment field is untouched.
                            data = Uri.parse("package:" + parent.packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        }
                        parent.startActivity(intent)
                        forceReload = true
                    } else {
                        requestPermissions(arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE), 4)
                    }
                }
                else -> {
                    enablePermission = false
                    permissionDenied()
                }
            }
        }

        val permissionDialog = DialogPermission(
                activity = parent,
                listener = listener,
                title = getString(R.string.requested_permission_missing_write_title),
                body = getString(R.string.requested_permission_external_store_write)
        )
        permissionDialog.setGif(R.mipmap.pdf)
        permissionDialog.show()
    }

    private fun permissionDenied() {
        // The alert cannot be cancelled, so the only way out is OK, which leaves the screen
        // through dispatchKeyBack.
        val builder = AlertDialog.Builder(parent)
        builder.setTitle(R.string.access_denied)
        builder.setMessage(R.string.access_read_denied)
        builder.setCancelable(false)
        builder.setPositiveButton(android.R.string.ok) { _, _ ->  dispatchKeyBack() }
        builder.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home arrow acts like the back key, and the returned value still comes
            // from the superclass.
            android.R.id.home -> super.dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // This only seeds both pickers with today's date. Each listener builds its own Calendar.
        val now = Calendar.getInstance()
        when (view!!.id) {
            R.id.from -> {
                val dialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    // set changes only the date fields, so cal keeps the time of day at which it
                    // was picked. monthOfYear is zero-based, as in Calendar, hence the +1 in the
                    // display text: picking March gives 2, and the string carries 3.
                    cal.set(year, monthOfYear, dayOfMonth)
                    requireView().findViewById<TextView>(R.id.from).text = DateUtil.formatUI(
                            "$year/${monthOfYear + 1}/$dayOfMonth",
                            "yyyy/MM/dd",
                            "dd MMM yyyy")
                    // The tag carries the Calendar for validate and bindData, while validate looks
                    // at the text to decide whether a date was picked at all.
                    requireView().findViewById<TextView>(R.id.from).tag = cal
                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                dialog.show(fragmentManager!!, TAG)
            }
            R.id.to -> {
                val dialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                    val cal = Calendar.getInstance()
                    cal.set(year, monthOfYear, dayOfMonth)
                    // With no from date picked yet, any to date is accepted here, and validate
                    // checks the order later.
                    if (requireView().findViewById<TextView>(R.id.from).tag != null) {
                        val from = requireView().findViewById<TextView>(R.id.from).tag as Calendar
                        // This rejects a "to" moment that is earlier than "from". An equal moment
                        // passes here, and validate also takes a "to" on the "from" day.
                        if (!DateTime(cal.time).isAfter(DateTime(from.time))
                                && !DateTime(cal.time).isEqual(DateTime(from.time))) {
                            Alert.showAlert(parent,
                                    getString(R.string.error_general),
                                    getString(R.string.error_date_selected_from_to),
                                    R.drawable.ic_cancel, android.R.color.holo_red_dark)
                            return@OnDateSetListener
                        }
                        requireView().findViewById<TextView>(R.id.to).text = DateUtil.formatUI(
                                "$year/${monthOfYear + 1}/$dayOfMonth",
                                "yyyy/MM/dd",
                                "dd MMM yyyy")
                        requireView().findViewById<TextView>(R.id.to).tag = cal
                    } else {
                        requireView().findViewById<TextView>(R.id.to).text = DateUtil.formatUI(
                                "$year/${monthOfYear + 1}/$dayOfMonth",
                                "yyyy/MM/dd",
                                "dd MMM yyyy")
                        requireView().findViewById<TextView>(R.id.to).tag =  cal
                    }

                }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH))
                dialog.show(fragmentManager!!, TAG)
            }
            R.id.generateReport -> {
                // A failed validation and a missing permission both fall through to the permission
                // check. When permissions are already granted, that check just sets
                // enablePermission. So after a grant in the runtime prompt, the first tap only
                // enables generation and a second tap generates.
                if(validate() && enablePermission) {
                    showDialog()
                    // The string resource id goes to the presenter as is, next to the PropertyInfo
                    // that bindData builds from the form.
                    presenter.generate(bindData(), R.string.get_report_establishment_api)
                } else {
                    checkForReadAndWritePermissions()
                }
            }
        }
    }

    override fun showDialog() {
        if (isAdded) {
            // Skipped while the fragment is not added, since context!! could throw then.
            // super.showDialog runs either way.
            if (dialog == null) dialog = ProgressDialog(context!!)
            if (!dialog!!.isShowing) dialog!!.show()
        }
        super.showDialog()
    }

    override fun dismissDialog() {
        // Only a dialog that exists and is visible gets dismissed, while super.dismissDialog runs
        // in every case.
        if (isAdded && dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
        super.dismissDialog()
    }

    override fun onDestroy() {
        // This dismisses a visible progress dialog so it does not outlive the fragment, directly,
        // since dismissDialog skips a fragment that is no longer added.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        super.onDestroy()
    }

    /**
     * Checks run in a fixed order: title, then from, then to, then the range. Only the first
     * failure is shown as an alert. A date counts as picked once its text no longer equals the
     * date_selected placeholder, so the tag casts below rely on the pickers setting text and tag
     * together.
     */
    private fun validate(): Boolean {
        if (requireView().findViewById<EditText>(R.id.titleReport).text.toString().isNotEmpty()) {
            if (requireView().findViewById<TextView>(R.id.from).text.toString() != getString(R.string.date_selected)) {
                if (requireView().findViewById<TextView>(R.id.to).text.toString() != getString(R.string.date_selected)) {
                    val to = requireView().findViewById<TextView>(R.id.to).tag as Calendar
                    val from = requireView().findViewById<TextView>(R.id.from).tag as Calendar
                    // A "to" day before the "from" day fails. The days are compared, not the
                    // moments, since each tag also keeps its time of picking.
                    if (DateTime(to.time).toLocalDate().isBefore(DateTime(from.time).toLocalDate())) {
                        Alert.showAlert(parent,
                                getString(R.string.error_general),
                                getString(R.string.error_date_selected_from_to),
                                R.drawable.ic_cancel, android.R.color.holo_red_dark)
                        return false
                    }
                    return true
                } else {
                    Alert.showAlert(parent,
                            getString(R.string.error_general),
                            getString(R.string.error_date_selected_to),
                            R.drawable.ic_cancel, android.R.color.holo_red_dark)
                    return false
                }
            } else {
                Alert.showAlert(parent,
                        getString(R.string.error_general),
                        getString(R.string.error_date_selected_from),
                        R.drawable.ic_cancel, android.R.color.holo_red_dark)
                return false
            }
        } else {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_report_title),
                    R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }
    }

    /**
     * This needs both date tags set, or the cast throws.
     */
    fun bindData(): PropertyInfo {
        val request = ReportRequest()
        val to =  DateTime((requireView().findViewById<TextView>(R.id.to).tag) as Calendar)
        val from = DateTime((requireView().findViewById<TextView>(R.id.from).tag) as Calendar)
        var title = requireView().findViewById<EditText>(R.id.titleReport).text.toString()
        request.title = title
        request.idEstablishment = data.establishmentId
        // The email is taken from the session the security manager holds at the moment of binding.
        request.email = getSecurityManager().getSession().email
        // Joda months are one-based, so no +1 is needed, and the fields are not zero padded: month
        // 3 and day 5 end up as "-3-5".
        request.dateTo = "${to.year}-${to.monthOfYear}-${to.dayOfMonth}"
        request.dateFrom = "${from.year}-${from.monthOfYear}-${from.dayOfMonth}"
        // BodyRequest.apply turns the request into the PropertyInfo that generate receives.
        return BodyRequest.apply(requireContext(), request)
    }

    override fun runOnUIThread(result: Pdf) {
        // A response that arrives after the fragment was removed is dropped, so it never touches a
        // view that is gone.
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                // A null or empty path means the PDF is not stored locally yet, so the presenter
                // is asked to download it from url while the progress dialog stays up. A non-empty
                // path closes the dialog and pushes the preview onto the back stack.
                if (result.path.isNullOrEmpty()) {
                    presenter.downloadPdf(result.url!!)
                } else {
                    dismissDialog()
                    CommonLogger.log(TAG, "pdf download: ${result.path}", LogType.WARNING)
                    FlowFragment.moveToWithStackAndAnimation(fragmentManager!!,
                            PreviewPdfFragment.newInstance(result.path!!))
                }
            }
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dismissDialog()
                // Only REPORT_ESTABLISH failures get specific handling. A network or authorization
                // error offers a retry that binds the form again and calls generate, and any other
                // exception of that type just closes the progress dialog. Every other error type
                // shows a download error whose button does nothing.
                if (type == ErrorResponses.REPORT_ESTABLISH) {
                    when (e) {
                        is InternetAccessException -> {
                            DialogPermission(
                                    activity = parent,
                                    listener = View.OnClickListener { view ->
                                        when(view.id) {
                                            R.id.accept -> {
                                                showDialog()
                                                // bindData runs at retry time, so the retry uses
                                                // whatever the form holds when accept is tapped.
                                                presenter.generate(bindData(),
                                                        R.string.get_report_establishment_api)
                                            }
                                        }
                                    },
                                    title = getString(R.string.error_general),
                                    body = getString(R.string.error_internet)
                            ).show()
                        }
                        is UnAuthorizeException -> {
                            DialogPermission(
                                    activity = parent,
                                    listener = View.OnClickListener { view ->
                                        when(view.id) {
                                            R.id.accept -> {
                                                // Same retry as for a network error, shown with the
                                                // report generation message instead.
                                                showDialog()
                                                presenter.generate(bindData(),
                                                        R.string.get_report_establishment_api)
                                            }
                                        }
                                    },
                                    title = getString(R.string.error_general),
                                    body = getString(R.string.error_generate_report)
                            ).show()
                        }
                    }
                } else {
                    DialogPermission(
                            activity = parent,
                            listener = View.OnClickListener {  },
                            title = getString(R.string.error_general),
                            body = getString(R.string.error_generate_report_download)
                    ).show()
                }
            }
        }
    }

    companion object {
        /**
         * Arguments key under which newInstance stores the serialized establishment that onCreate
         * reads back.
         */
        private const val KEY = "com.lanlalor.mobile.framework:establishment_model"

        /**
         * data is assigned directly on the instance, and also kept in the arguments for onCreate.
         */
        fun newInstance(data: Establishment): ReportEstablishFragment {
            val fragment = ReportEstablishFragment()
            fragment.data = data
            // The bundle copy is what lets onCreate restore data after the system recreates the
            // fragment.
            fragment.arguments = Bundle().apply { putSerializable(KEY, data) }
            return fragment
        }
    }
}
