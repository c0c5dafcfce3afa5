/*
 * Lists the logged-in user's audits and splits them by the selected switch tab, whose index is
 * compared with each audit's status. A refresh asks the injected presenter for the audits, and the
 * list comes back through runOnUIThread into dataSet, the full copy kept here. The adapter is only
 * handed filtered subsets for the current tab, which the search query can narrow further. Tapping
 * a status 0 audit opens its questions. Any other status first needs storage read and write
 * permission, then requests a report whose Pdf result is either downloaded or opened in
 * PreviewPdfFragment, with a progress dialog covering the wait.
 */
package com.velmevia.mobile.autocity.ui.fragments.audits

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.common.CommonLogger
import com.lanlalor.framework.enums.LogType
import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.AuditPendingAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.AuditPendingHolder
import com.velmevia.mobile.autocity.core.model.doRequest.ReportRequestAudit
import com.velmevia.mobile.autocity.core.model.doRequest.UserRequest
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.audits.pending.AuditPendingPresenter
import com.velmevia.mobile.autocity.presenters.audits.pending.interfaces.IAuditPendingView
import com.velmevia.mobile.autocity.ui.fragments.reports.PreviewPdfFragment
import javax.inject.Inject
import lib.kingja.switchbutton.SwitchMultiButton
import org.ksoap2.serialization.PropertyInfo

/**
 * A simple [Fragment] subclass.
 * Use the [AuditsPendingFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class AuditsPendingFragment: BaseFragment(), IAuditPendingView, CollectionAdapter.OnItemClickListener<AuditPending, AuditPendingHolder>,
        SwipeRefreshLayout.OnRefreshListener, SwitchMultiButton.OnSwitchListener {

    @Inject lateinit var presenter: AuditPendingPresenter
    @Inject lateinit var adapter: AuditPendingAdapter
    /**
     * Holds every audit from the last successful load; the tab and search filters read from it and
     * never change it.
     */
    @Inject lateinit var dataSet: MutableList<AuditPending>
    /**
     * Created on the first showDialog call and reused after that.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Becomes true once both storage permissions are granted and false when the user declines the
     * permission dialog; while true, onItemClick skips the permission check.
     */
    private var enablePermission: Boolean = false
    /**
     * Set to true when the app settings screen is opened and cleared when both permissions are
     * found granted.
     */
    private var forceReload: Boolean = false

    private lateinit var items: RecyclerView
    private var nameView = "AuditsPendingFragment"
    /**
     * Lets onRefresh ignore a pull while a load is still running, so only one request is in
     * flight.
     */
    private var isRefresh = false
    private lateinit var pullRefresh: SwipeRefreshLayout
    private lateinit var emptyView: LinearLayout
    /**
     * Reused by the text search: it is cleared on each non-empty query, and the adapter receives
     * this same list instance.
     */
    private val filter = mutableListOf<AuditPending>()

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Injection has to come before any use of presenter, adapter or dataSet, since they are
        // lateinit.
        app().auditPendingSubComponent.inject(this)
        presenter.view = this

        items = findViewById(R.id.items) as RecyclerView
        pullRefresh = findViewById(R.id.pullRefresh) as SwipeRefreshLayout
        emptyView = findViewById(R.id.empty_clients) as LinearLayout

        val llm = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        items.layoutManager = llm
        items.setHasFixedSize(true)
        items.adapter = adapter

        adapter.setOnItemClickListener(this)
        pullRefresh.setOnRefreshListener(this)

        // The first load starts here only with a session, because bindData reads the user id from
        // it.
        if (securityManager.isLogged()) {
            onRefresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tab switch listener is attached here, where the inflated view is available.
        view.findViewById<SwitchMultiButton>(R.id.options).setOnSwitchListener(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_audit_pending
    }

    override fun onResume() {
        // The title and back arrow are set only when the parent activity has an action bar.
        if (parent != null && parent.supportActionBar != null) {
            setTitle(getString(R.string.audits))
            parent.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            parent.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items that other screens added, so only this menu's entries show.
        menu.clear()
        inflater.inflate(R.menu.menu_clients, menu)
        val item = menu.findItem(R.id.navSearch)
        if (item != null) {
            val searchView = item.getActionView() as SearchView
            // Expands the search field as soon as the menu appears.
            searchView.onActionViewExpanded()
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    filter(query)
                    return false
                }

                override fun onQueryTextChange(s: String): Boolean {
                    filter(s)
                    return false
                }

            })
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if ((item.getItemId() == android.R.id.home)) {
            dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Example: with tab 1 selected and the query "Tal", only audits with status 1 whose name
     * contains "tal", ignoring case, remain.
     */
    private fun filter(text: String) {
        if (text.length == 0)
            // An empty query hands the adapter the selected tab's audits.
            adapter.changeDataSet(filter(view!!.findViewById<SwitchMultiButton>(R.id.options).selectedTab))
        else {
            filter.clear()
            for (i in 0 until dataSet.size) {
                if (dataSet[i].nameAudit!!.toLowerCase().contains(text.toLowerCase())) {
                    if (dataSet[i].status == view!!.findViewById<SwitchMultiButton>(R.id.options).selectedTab)
                        filter.add(dataSet[i])
                }
            }
            adapter.changeDataSet(filter)
        }
    }

    private fun checkForReadAndWritePermissions() {
        // Falls back to the parent activity when the fragment has no context.
        val readPermission = ContextCompat.checkSelfPermission((if (context == null) parent else context)!!, Manifest.permission.READ_EXTERNAL_STORAGE)
        val writePermission = ContextCompat.checkSelfPermission((if (context == null) parent else context)!!, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (readPermission == PackageManager.PERMISSION_GRANTED && writePermission == PackageManager.PERMISSION_GRANTED) {
            enablePermission = true
            forceReload = false
        } else {
            // The in-app request works on the first ask and while a rationale is due. After a
            // permanent refusal it comes back refused at once, and onRequestPermissionsResult then
            // offers the settings screen.
            showPermissionsNeededDialog(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Code 4 matches the request made in showPermissionsNeededDialog, so other permission
        // results are ignored.
        if (requestCode == 4 && storageRefusedForGood(grantResults))
            showPermissionsNeededDialog(true)
    }

    /**
     * With isRequest true, accepting opens the app's system settings page; with false, accepting
     * makes the in-app request. Any other button clears enablePermission and shows the access
     * denied alert.
     */
    private fun showPermissionsNeededDialog(isRequest: Boolean) {
        val dialogPermission = DialogPermission(parent!!, View.OnClickListener { v: View ->
            if (v.id == R.id.accept) {
                if (isRequest) {
                    val intent = Intent()
                    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // The "package:" URI targets this app's own details page.
                    intent.data = Uri.parse("package:" + parent!!.packageName)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                    parent!!.startActivity(intent)
                    // Marked so the return from the settings screen can be told apart.
                    forceReload = true
                } else {
                    requestPermissions(
                            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            4
                    )
                }
            } else {
                enablePermission = false
                permissionDenied()
            }
        }, getString(R.string.requested_permission_missing_write_title), getString(R.string.requested_permission_external_store_write))
        dialogPermission.setGif(R.mipmap.pdf)
        dialogPermission.show()
    }

    private fun permissionDenied() {
        val builder = AlertDialog.Builder(parent!!)
        builder.setTitle(R.string.access_denied)
        builder.setMessage(R.string.access_read_denied)
        builder.setCancelable(false)
        // The dialog cannot be cancelled, so OK is the only way out, and it leaves the screen.
        builder.setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { _, _ -> dispatchKeyBack() })
        builder.show()
    }

    override fun runOnUIThread(result: List<AuditPending>) {
        // Results that arrive after the fragment has left the screen are dropped, because the view
        // and parent are needed below.
        if (!isAdded() || isDetached())
            return
        parent!!.runOnUiThread(object : Runnable {
            override fun run() {
                setRefresh(false)
                // The stored list is replaced as a whole rather than merged.
                dataSet.clear()
                dataSet.addAll(result)
                adapter.changeDataSet(filter(view!!.findViewById<SwitchMultiButton>(R.id.options).selectedTab))
                // The empty view follows the selected tab's audits, as on a tab switch.
                showEmptyView(adapter.itemCount == 0)
            }
        })
    }

    override fun runOnUIThread(result: Pdf) {
        if (!isAdded() || isDetached())
            return
        parent!!.runOnUiThread {
            // An empty path means the file is not local yet: the URL goes to the presenter, and
            // the progress dialog stays open.
            if (result.path.isNullOrEmpty()) {
                presenter.downloadPdf(result.url!!)
            } else {
                dismissDialog()
                CommonLogger.log(nameView, "pdf download: " + result.path, LogType.WARNING)
                // Only once a local path exists is the dialog closed and the preview opened.
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, PreviewPdfFragment.newInstance(result.path!!))
            }
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (!isAdded() || isDetached())
            return
        parent!!.runOnUiThread(object : Runnable {
            override fun run() {
                setRefresh(false)
                // Closes the progress dialog onItemClick showed for a report, which the user cannot cancel.
                dismissDialog()
                // A connection error leaves the current list and empty view alone; any other error
                // shows the empty view.
                if (e !is InternetAccessException)
                    showEmptyView(true)
            }
        })
    }

    override fun onItemClick(item: AuditPending, holder: AuditPendingHolder?, position: Int) {
        // Status 0 audits open their questions; any other status asks for a report.
        if (item.status == 0) {
            FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, QuestionsAuditFragment.newInstance(item))
        } else {
            // With access already granted, the same tap generates the report.
            if (!enablePermission) checkForReadAndWritePermissions()
            // Read again after the check, so a grant found there starts the report on this tap. A
            // permission dialog that is still open leaves this false, and the tap ends here.
            if (enablePermission) {
                showDialog()
                // Sends the request body together with the string resource that names the report
                // service.
                presenter.generate(bindDataReport(item), R.string.get_report_audit_api)
            }
        }
    }

    /**
     * Packs the audit id, as a string, and the session user's id into a ReportRequestAudit,
     * wrapped by BodyRequest as a ksoap2 PropertyInfo.
     */
    private fun bindDataReport(item: AuditPending): PropertyInfo {
        val report = ReportRequestAudit().apply {
            idaudit = item.idAudit.toString()
            iduser = securityManager.getSession()!!.userId
        }
        return BodyRequest.apply(this.context!!, report)
    }

    companion object{
        fun newInstance() = AuditsPendingFragment()
    }

    /****
     * IMPLEMENTING ON REFRESH LISTENER
     */
    override fun onRefresh() {
        // Stops repeated pulls from starting parallel loads; setRefresh(false) in either callback
        // opens the gate again.
        if (isRefresh)
            return
        setRefresh(true)
        presenter.auditPending(bindData())
    }

    /**
     * Builds the body of the audit list request from the session user's id.
     */
    private fun bindData(): PropertyInfo {
        val user = UserRequest().apply {
            idUser = securityManager.getSession()!!.userId
        }
        return BodyRequest.apply(parent, user)
    }

    /**
     * Keeps the guard flag and the pull spinner in step.
     */
    private fun setRefresh(show: Boolean) {
        isRefresh = show
        pullRefresh.isRefreshing = show
    }

    private fun showEmptyView(show: Boolean) {
        if (!isAdded())
            return
        val anim = AnimationUtils.loadAnimation(parent, if (show) android.R.anim.fade_in else android.R.anim.fade_out)
        // Showing always animates in, but hiding animates only a view that is visible, so a hidden
        // view gets no fade-out.
        if (show) {
            emptyView.animation = anim
            emptyView.visibility = View.VISIBLE
        } else {
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.animation = anim
                emptyView.visibility = View.GONE
            }
        }
    }

    /****
     * IMPLEMENTING SWITCH ON CLICK INTERFACE
     */
    override fun onSwitch(position: Int, tabText: String?) {
        // The tab position is used directly as the status value to match.
        adapter.changeDataSet(filter(position))
        showEmptyView(adapter.itemCount == 0)
    }

    /**
     * Returns a new list on each call; for example, statuses [0, 1, 0] with position 0 give the
     * first and third audits.
     */
    private fun filter(position: Int): MutableList<AuditPending> {
        val filtered = mutableListOf<AuditPending>()
        dataSet.forEach {
            if (it.status == position)
                filtered.add(it)
        }
        return filtered
    }

    override fun showDialog() {
        // Created on the first use and then reused; the isShowing check stops a second show on the
        // same dialog.
        if (dialog == null)
            dialog = ProgressDialog(parent!!)
        if (!dialog!!.isShowing)
            dialog!!.show()
    }

    override fun dismissDialog() {
        // Does nothing if showDialog has never run.
        if (dialog != null)
            dialog!!.dismiss()
    }
}
