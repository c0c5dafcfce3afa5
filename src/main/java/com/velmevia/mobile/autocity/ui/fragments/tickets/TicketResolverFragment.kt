/*
 * Collects the action taken on a ticket and sends it, with the ticket id and the signed-in user,
 * through the injected presenter, which answers on one of the two runOnUIThread callbacks. A click
 * on the resolve button runs validate, shows the progress dialog and passes the request from bind
 * to presenter.solution. On success the progress dialog closes, the returned ticket is broadcast
 * and the fragment steps back. On failure a dialog offers to send the same request again.
 * newInstance must supply the ticket before the first click, because bind reads it.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.TicketRequest
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.tickets.solutions.SoluctionTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces.ISoluctionsTicketView
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

/**
 * Resolves a ticket: sends the action taken, then shows the reloaded ticket on the detail screen.
 */
class TicketResolverFragment : BaseFragment(), View.OnClickListener, ISoluctionsTicketView {

    /**
     * Created on the first showDialog and reused after that, so a retry shows the same progress
     * dialog instead of building another.
     */
    private var dialog : ProgressDialog? = null

    @Inject
    lateinit var presenter: SoluctionTicketPresenter

    /**
     * Set only in newInstance. bind reads its idTicket for every request, including retries.
     */
    private lateinit var data : Ticket

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // presenter is a lateinit that this subcomponent fills, so the next line cannot run before
        // injection.
        app().solutionSubComponent.inject(this)
        presenter.view = this
    }

    override fun getLayoutResource(): Int = R.layout.fragment_tickets_resolver

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.resolveTicket).setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home) dispatchKeyBack()
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // Only the resolve button sends a request. An empty solution stops here, and validate has
        // already put the error on the field.
        if(v!!.id == R.id.resolveTicket && validate()) {
            parent.hideKeyword()
            showDialog()
            presenter.solution(bind())
        }
    }

    /**
     * The body is posted to the UI thread because it closes a dialog and sends a broadcast.
     * Nothing happens once the fragment is no longer added.
     */
    override fun runOnUIThread(result: Ticket) {
        if(isAdded()) {
            parent.runOnUiThread {
                dismissDialog()
                val intent = Intent()
                // The updated ticket leaves as an extra of this broadcast, and dispatchKeyBack
                // then closes the resolver.
                intent.action = "com.lanlalor.mobile.framework:broadcast_ticket_details"
                intent.putExtra("com.lanlalor.mobile.framework:ticket_model", result)
                parent.sendBroadcast(intent)
                dispatchKeyBack()
            }
        }
    }

    /**
     * The message is the internet one for an InternetAccessException and the ticket-solution one
     * for any other exception. type is not read. Accept calls bind again, so the field's current
     * text is what gets resent.
     */
    override fun runOnUIThread(e : Exception, type : ErrorResponses) {
        if(isAdded() && !isDetached()) {
            parent.runOnUiThread {
                dismissDialog()
                val dialog = DialogPermission(parent,
                    View.OnClickListener {
                        when (it.id) {
                            R.id.accept -> {
                                showDialog()
                                presenter.solution(this.bind())
                            }
                        }
                    },
                    getString(R.string.error_general),
                    getString(if (e is InternetAccessException) R.string.error_internet else R.string.error_ticket_solution_ws)
                )
                dialog.show()
            }
        }
    }

    /**
     * Builds the request from the ticket given to newInstance, the session's user and the typed
     * action, and BodyRequest.apply wraps it as a ksoap2 PropertyInfo. It reads the view and the
     * context, so it must run while the fragment is attached.
     */
    private fun bind(): PropertyInfo {
        val request = TicketRequest()
        request.idTicket = data.idTicket
        request.user = securityManager.session.user
        request.actionProposed = view!!.findViewById<EditText>(R.id.solution).text.toString()
        return BodyRequest.apply(context!!, request)
    }

    /**
     * The local progress dialog is shown only while the fragment is added. BaseFragment's
     * showDialog runs in every case.
     */
    override fun showDialog() {
        if (isAdded()) {
            if (dialog == null) {
                dialog = ProgressDialog(context!!)
            }
            if (!dialog!!.isShowing) dialog!!.show()
        }
        super.showDialog()
    }

    /**
     * A null or hidden dialog is skipped, so onDestroy and both callbacks can call this in any
     * state.
     */
    override fun dismissDialog() {
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        super.dismissDialog()
    }

    /**
     * Closes a progress dialog that is still open if the fragment is destroyed while a request is
     * pending.
     */
    override fun onDestroy() {
        dismissDialog()
        super.onDestroy()
    }

    /**
     * An empty solution sets the error on the layout and clears it 4000 ms later. The delayed
     * clear uses view?. because the view may be gone by then.
     */
    private fun validate() : Boolean {
        if(view!!.findViewById<EditText>(R.id.solution).text.isNullOrEmpty()) {
            view!!.findViewById<TextInputLayout>(R.id.parentSolution).error = getString(R.string.error_ticket_solution)
            view!!.findViewById<TextInputLayout>(R.id.parentSolution).postDelayed({
                view?.findViewById<TextInputLayout>(R.id.parentSolution)?.error = null
            },4000)
            return false
        }
        return true
    }

    companion object {
        /**
         * This is the only place data is assigned, so a fragment built any other way has no ticket
         * for bind.
         */
        fun newInstance(data : Ticket) : TicketResolverFragment {
            val fragment = TicketResolverFragment()
            fragment.data = data
            return fragment
        }
    }
}
