/*
 * Shows one establishment's tickets in a pull-to-refresh list, filters them with a three-way
 * switch, and opens the detail, create and report screens. The establishment must be set through
 * newInstance before the view is built. onCreateView injects the adapter and presenter, wires the
 * listeners and calls onRefresh, which sends a request carrying the establishment id to the
 * presenter. The presenter answers through the three runOnUIThread overloads, which switch to the
 * activity's UI thread only while the fragment is attached. dataSet keeps the full last result,
 * and filterDataSet is a reused list that the switch passes to the adapter.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.TicketsAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.TicketHolder
import com.velmevia.mobile.autocity.core.model.doRequest.TicketForEstablishRequest
import com.velmevia.mobile.autocity.core.model.doRequest.TicketForIdRequest
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DialogUtil
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.tickets.tickets.TicketsPresenter
import com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces.ITicketsView
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportEstablishFragment

import javax.inject.Inject

import lib.kingja.switchbutton.SwitchMultiButton

import org.ksoap2.serialization.PropertyInfo

class TicketsFragment : BaseFragment(), ITicketsView, SwipeRefreshLayout.OnRefreshListener,
        CollectionAdapter.OnItemClickListener<Ticket, TicketHolder>,
        View.OnClickListener, SwitchMultiButton.OnSwitchListener {


    @Inject
    lateinit var adapter: TicketsAdapter

    @Inject
    lateinit var presenter: TicketsPresenter

    /**
     * Full result of the last successful load; the switch filters from it, and position 2 shows it
     * unfiltered.
     */
    private var dataSet: MutableList<Ticket> = mutableListOf()

    /**
     * Guards onRefresh so that a pull made while a request is in flight sends no second request;
     * setRefresh(false) clears it in both the list and error callbacks.
     */
    private var isRefresh = false

    private lateinit var items: RecyclerView
    private lateinit var pullRefresh: SwipeRefreshLayout
    private lateinit var options: SwitchMultiButton
    private lateinit var emptyView: LinearLayout

    private var dialog: ProgressDialog? = null

    /**
     * Assigned only by newInstance; onRefresh checks isInitialized and goes back when it was never
     * set.
     */
    private lateinit var data: Establishment

    /**
     * One list reused by every filter call, so each switch clears and refills the same instance
     * the adapter last received.
     */
    private val filterDataSet = mutableListOf<Ticket>()

    override fun getLayoutResource(): Int = R.layout.fragment_tickets

    override fun onCreateView(savedInstanceState: Bundle?) {
        // Needed so that onCreateOptionsMenu and onOptionsItemSelected are called for this
        // fragment.
        setHasOptionsMenu(true)
        // Injection and the presenter's view link must come before onRefresh below, which uses
        // both and expects a callback target.
        app().ticketSubComponent.inject(this)
        presenter.view = this
        options = findViewById(R.id.option) as SwitchMultiButton
        pullRefresh = findViewById(R.id.pull_refresh) as SwipeRefreshLayout
        items = findViewById(R.id.data) as RecyclerView
        emptyView = findViewById(R.id.emptyView) as LinearLayout

        items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        items.adapter = adapter
        adapter.setOnItemClickListener(this)
        pullRefresh.setOnRefreshListener(this)

        options.setOnSwitchListener(this)
        findViewById(R.id.newTickets).setOnClickListener(this)
        onRefresh()
    }


    override fun onResume() {
        if (parent != null) {
            if (parent!!.supportActionBar != null) {
                setTitle(getString(R.string.cards_in_charge))
                parent!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                parent!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears whatever items were already in the menu so only this fragment's entries remain.
        menu.clear()
        inflater.inflate(R.menu.menu_tickes, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> dispatchKeyBack()
            R.id.navReport -> FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, ReportEstablishFragment.newInstance(data))
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Result of the detail request started in onItemClick: closes that progress dialog and opens
     * the ticket's detail screen.
     */
    override fun runOnUIThread(result: Ticket) {
        if (isAdded && !isDetached)
            parent!!.runOnUiThread {
                dismissDialog()
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, TicketsDetailFragment.newInstance(result))
            }
    }

    /**
     * Replaces the contents of dataSet in place, hands it to the adapter and resets the switch to
     * tab 0.
     */
    override fun runOnUIThread(result: List<Ticket>) {
        if (isAdded && !isDetached)
            parent!!.runOnUiThread {
                setRefresh(false)
                dataSet.clear()
                dataSet.addAll(result)
                adapter.changeDataSet(dataSet)
                options.setSelectedTab(0)
                showEmptyView(dataSet.size == 0)
            }
    }

    /**
     * Connectivity failures leave the empty view untouched; other errors show it when nothing is
     * loaded. Pressing accept retries only for ErrorResponses.TICKET.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached)
            parent!!.runOnUiThread {
                setRefresh(false)
                dismissDialog()
                if (e !is InternetAccessException)
                    showEmptyView(dataSet.size == 0)
                DialogUtil.showDialogError(parent!!, View.OnClickListener { view ->
                    if (view.id == R.id.accept)
                        when (type) {
                            ErrorResponses.TICKET -> onRefresh()
                            else -> {
                            }
                        }
                }, e, type)
            }
    }

    /**
     * The establishment id from data is wrapped by BodyRequest into the PropertyInfo that the
     * presenter sends.
     */
    override fun onRefresh() {
        if (isRefresh) return
        if (this::data.isInitialized) {
            setRefresh(true)
            presenter.tickets(bind())
        } else dispatchKeyBack()
    }

    private fun bind(): PropertyInfo {
        val req = TicketForEstablishRequest()
        req.idEstablishment = data.establishmentId
        return BodyRequest.apply(context!!, req)
    }

    /**
     * Keeps the in-flight flag and the spinner in step so they cannot disagree.
     */
    internal fun setRefresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        pullRefresh.isRefreshing = isRefresh
    }

    /**
     * Opens the progress dialog first; it is dismissed in the detail or error callback.
     */
    override fun onItemClick(item: Ticket?, holder: TicketHolder?, position: Int) {
        if (isAdded && !isDetached) {
            showDialog()
            presenter.ticketsDetails(bindDetails(item!!))
        }
    }

    override fun onClick(view: View?) {
        if (view!!.id == R.id.newTickets) FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, TicketsCreateFragment.newInstance())
    }

    /**
     * Tab 0 keeps "REPORTADO" tickets, tab 1 keeps "SOLUCIONADO" tickets, tab 2 shows all, and
     * other positions leave the adapter unchanged. The empty view follows whatever the adapter now
     * holds.
     */
    override fun onSwitch(position: Int, tabText: String?) {
        when (position) {
            0, 1 -> adapter.changeDataSet(filter(position))
            2 -> adapter.changeDataSet(dataSet)
            else -> {
            }
        }
        showEmptyView(adapter.itemCount == 0)
    }

    private fun filter(position: Int): MutableList<Ticket> {
        // With states "Reportado", "SOLUCIONADO" and "reportado", position 0 yields two tickets
        // because the match ignores case.
        val state = if (position == 1) "SOLUCIONADO" else "REPORTADO"
        filterDataSet.clear()
        for (ticket in dataSet) {
            // Each ticket in dataSet must have a non-null state when this runs.
            if (ticket.state!!.equals(state, ignoreCase = true)) filterDataSet.add(ticket)
        }
        return filterDataSet
    }

    /**
     * Creates the dialog once per fragment on first use and reuses it, and never calls show on a
     * dialog that is already showing.
     */
    override fun showDialog() {
        if (dialog == null)
            dialog = ProgressDialog(parent!!)
        if (!dialog!!.isShowing)
            dialog!!.show()
    }

    override fun dismissDialog() {
        if (dialog != null)
            dialog!!.dismiss()
    }

    private fun bindDetails(item: Ticket): PropertyInfo {
        val request = TicketForIdRequest()
        request.idTicket = item.idTicket
        return BodyRequest.apply(context!!, request)
    }

    /**
     * Showing always fades in. Hiding fades out only if the view is visible, so repeated hides do
     * not replay the animation.
     */
    internal fun showEmptyView(show: Boolean) {
        if (!isAdded) return
        val animation = AnimationUtils.loadAnimation(parent!!, if (show) android.R.anim.fade_in else android.R.anim.fade_out)
        if (show) {
            emptyView.animation = animation
            emptyView.visibility = View.VISIBLE
        } else {
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.animation = animation
                emptyView.visibility = View.GONE
            }
        }
    }

    companion object {

        /**
         * The only place data is assigned, so instances meant to load tickets must be created
         * here.
         */
        fun newInstance(data: Establishment): TicketsFragment {
            val fragment = TicketsFragment()
            fragment.data = data
            return fragment
        }
    }
}
