/*
 * A screen for editing an existing ticket: it fills a form from the ticket it was given, loads the
 * classification and type lists from the presenter, and sends the edited ticket back through the
 * presenter. Loading runs in a fixed order. onViewCreated asks for classifications, that callback
 * asks for types, and the type callback closes the progress dialog. Saving checks the form, builds
 * a request from the spinner ids and text fields, and on success broadcasts the ticket with the
 * edited values. Each failed request opens a dialog that can retry that same request.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter

import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.widget.NestedScrollView

import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.TicketRequest
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.tickets.update.TicketUpdatePresenter
import com.velmevia.mobile.autocity.presenters.tickets.update.interfaces.IUpdateTicketView
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

/**
 * Acts as the presenter's view: the presenter calls back into the runOnUIThread methods, which
 * move to the UI thread before touching widgets.
 */
class TicketUpdateFragment : BaseFragment(), View.OnClickListener, IUpdateTicketView {


    /**
     * One progress dialog, created the first time showDialog runs and then reused, so repeated
     * loads and retries never stack dialogs.
     */
    private var dialog : ProgressDialog? = null

    /**
     * Injected in onCreateView, which then hands this fragment to it as its view; no request can
     * be made before that.
     */
    @Inject
    lateinit var presenter: TicketUpdatePresenter

    /**
     * addAll appends, so each successful type load adds its items after any already held; a
     * spinner's position maps straight to an item here.
     */
    @Inject
    lateinit var adapterType: ArrayAdapter<Type>

    /**
     * Filled the same way as adapterType, but by the classification callback.
     */
    @Inject
    lateinit var adapterClassification: ArrayAdapter<Classification>

    /**
     * Set through newInstance, or read back from the arguments in onCreate when the system
     * recreates the fragment. onViewCreated reads it at once.
     */
    private lateinit var data : Ticket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After newInstance the field is already set, so this only runs when the system has
        // rebuilt the fragment with its bare constructor and only the arguments survived; the key
        // must match the one newInstance writes.
        if (!this::data.isInitialized) data = requireArguments().getSerializable("com.lanlalor.mobile.framework:ticket_model") as Ticket
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        // Injection has to come before setView and before onViewCreated uses the adapters, or the
        // lateinit fields throw on first access.
        app().generateTicketSubComponent.inject(this)
        presenter.setView(this)
    }

    override fun getLayoutResource(): Int = R.layout.fragment_tickets_update

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The save button is the only view wired to this fragment's onClick.
        this.view!!.findViewById<Button>(R.id.updateTicket).setOnClickListener(this)

        val spinner = this.view!!.findViewById<AppCompatSpinner>(R.id.ticketType)
        spinner.adapter = adapterType

        var text = this.view!!.findViewById<EditText>(R.id.action)
        // The text fields start with the ticket's current values; the spinners can only be matched
        // to the ticket once their lists arrive.
        text.setText(data.actionProposed)
        text = this.view!!.findViewById(R.id.description)
        text.setText(data.description)

        // The dialog stays up across both loads: classification first, then type from its
        // callback, and only runOnUIThreadType dismisses it.
        showDialog()
        presenter.classification()

        val classificationSpinner = this.view!!.findViewById<AppCompatSpinner>(R.id.ticketClassification)
        classificationSpinner.adapter = adapterClassification
    }

    /** onOptionsItemSelected
     * -----------------------------------------------------------------------------------
     * Manage click on back button for android.R.id.home
     * Invoke dispatchKeyBack() method to process specific actions.
     *
     * @return super.onOptionsItemSelected(item)
     * -----------------------------------------------------------------------------------
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The back action runs, but super still decides the returned value.
        if(item.itemId == android.R.id.home) dispatchKeyBack()
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when(v!!.id){
            R.id.updateTicket -> {
                // A failed check shows its own message and sends nothing.
                if(validate()) {
                    // Hides the keyboard before the progress dialog covers the form.
                    parent.hideKeyword()
                    showDialog()
                    presenter.update(bind())
                }
            }
        }
    }



    /** runOnUIThreadType
     * -----------------------------------------------------------------------------------
     * Manage successful data return from WebService of presenter.
     *
     * @param result Get data from WebService
     * -----------------------------------------------------------------------------------
     */
    override fun runOnUIThreadType(result: List<Type>) {

        // The answer can arrive after the fragment has left its activity; without this guard,
        // parent and view would not be usable.
        if(isAdded() && !isDetached()) {
            parent.runOnUiThread {
                dismissDialog()
                adapterType.addAll(result)
                adapterType.notifyDataSetChanged()
                val length = result.size
                // Matches by name, and the first match wins. Example: names [A, B, C] with ticket
                // type B selects position 1; with no match the selection is left as it was.
                for(i in 0 until length) {
                    if (result[i].name == data.type) {
                        view!!.findViewById<AppCompatSpinner>(R.id.ticketType).setSelection(i)
                        break
                    }
                }
            }
        }
    }

    /** runOnUIThread
     * -----------------------------------------------------------------------------------
     * Manage successful data return from WebService of presenter.
     *
     * @param result Get data from WebService
     * -----------------------------------------------------------------------------------
     */
    override fun runOnUIThread(result: Status) {
        // Called only after a successful update, so validate has already ensured both spinners
        // have a selection for bindUpdate.
        if(isAdded()) {
            parent.runOnUiThread {
                dismissDialog()
                val intent = Intent()
                // Listeners for this action receive the edited ticket under the same key used for
                // the fragment's arguments.
                intent.action = "com.lanlalor.mobile.framework:broadcast_ticket_details"
                intent.putExtra("com.lanlalor.mobile.framework:ticket_model", bindUpdate())
                parent.sendBroadcast(intent)

                // Only the accept button leaves the screen, and the cancel button is turned off,
                // so closing goes through that button.
                val dialog = DialogPermission(parent,
                    View.OnClickListener {
                        when (it.id) {
                            R.id.accept -> {
                                dispatchKeyBack()
                            }
                        }
                    },
                    getString(R.string.success_general),
                    getString(R.string.success_ticket_update)
                )
                dialog.setGif(R.mipmap.report)
                dialog.enableCancelButton(false)
                dialog.show()
            }
        }
    }

    /** runOnUIThreadClassification
     * -----------------------------------------------------------------------------------
     * Manage successful data return from WebService of presenter.
     *
     * @param result Get data from WebService
     * -----------------------------------------------------------------------------------
     */
    override fun runOnUIThreadClassification(result: List<Classification>) {
        if(isAdded() && !isDetached()) {
            parent.runOnUiThread {
                adapterClassification.addAll(result)
                adapterClassification.notifyDataSetChanged()

                // Types are requested only after classifications succeed; a failed classification
                // load therefore never asks for types.
                presenter.type()

                val length = result.size
                // Same name match as for types. Example: ticket classification C among [A, B, C]
                // selects position 2.
                for (i in 0 until length) {
                    if (result[i].name == data.classification) {
                        view!!.findViewById<AppCompatSpinner>(R.id.ticketClassification)
                            .setSelection(i)
                        break
                    }
                }
            }
        }
    }


    /**
     * Writes the form back into data itself, storing names rather than ids. The broadcast ticket
     * and this fragment's data therefore carry the saved values.
     */
    private fun bindUpdate(): Ticket {
        val type: Type = adapterType.getItem(view!!.findViewById<AppCompatSpinner>(R.id.ticketType).selectedItemPosition)!!
        data.type = type.name
        var text : Editable = view!!.findViewById<EditText>(R.id.action).text!!
        data.actionProposed = text.toString()
        text = view!!.findViewById<EditText>(R.id.description).text!!
        data.description = text.toString()

        val classification : Classification = adapterClassification.getItem(view!!.findViewById<AppCompatSpinner>(R.id.ticketClassification).selectedItemPosition)!!
        data.classification = classification.name
        return data
    }

    /**
     * The exception type picks the message, either no connection or a service failure, and the
     * response type picks which request the accept button repeats. Each retry shows the progress
     * dialog again, because this handler has just dismissed it.
     */
    override fun runOnUIThread(e : Exception, type : ErrorResponses){
        if(isAdded() && !isDetached()) {
            parent.runOnUiThread {
                dismissDialog()
                if (e is InternetAccessException) {
                    when (type) {
                        ErrorResponses.UPDATE -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            // The retry rebuilds the request from the form as it
                                            // is now, not from the request that failed.
                                            presenter.update(this.bind())
                                        }
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_internet)
                            )
                            dialog.show()
                        }

                        ErrorResponses.TYPE -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.type()
                                        }
                                        else -> this.dispatchKeyBack()
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_internet)
                            )
                            dialog.show()
                        }

                        ErrorResponses.CLASSIFICATION -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.classification()
                                        }
                                        else -> this.dispatchKeyBack()
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_internet)
                            )
                            dialog.show()
                        }

                        else -> {
                            // Responses not named above get a dialog whose listener does nothing.
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_internet)
                            )
                            dialog.show()
                        }
                    }
                } else {
                    when (type) {
                        ErrorResponses.UPDATE -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.update(this.bind())
                                        }
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_ticket_update_ws)
                            )
                            dialog.show()
                        }

                        ErrorResponses.TYPE -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.type()
                                        }
                                        else -> this.dispatchKeyBack()
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_ticket_create_type_ws)
                            )
                            dialog.show()
                        }

                        ErrorResponses.CLASSIFICATION -> {
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    when (it.id) {
                                        R.id.accept -> {
                                            showDialog()
                                            presenter.classification()
                                        }
                                        else -> this.dispatchKeyBack()
                                    }
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_ticket_classification_ws)
                            )
                            dialog.show()
                        }

                        else -> {
                            // Here any button in the dialog leaves the screen.
                            val dialog = DialogPermission(parent,
                                View.OnClickListener {
                                    this.dispatchKeyBack()
                                },
                                getString(R.string.error_general),
                                getString(R.string.error_try_again)
                            )
                            dialog.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Unlike bindUpdate, this sends ids from the selected type and classification, together with
     * the ticket's own id. BodyRequest then wraps the request into the ksoap PropertyInfo that the
     * presenter sends.
     */
    private fun bind(): PropertyInfo {

        val request = TicketRequest()
        request.idTicket = data.idTicket

        // The spinner position indexes the adapter directly; validate has already rejected an
        // empty selection.
        val type: Type = adapterType.getItem(view!!.findViewById<AppCompatSpinner>(R.id.ticketType).selectedItemPosition)!!
        request.idType = type.idType
        var text : Editable = view!!.findViewById<EditText>(R.id.action).text!!
        request.actionProposed = text.toString()
        text = view!!.findViewById<EditText>(R.id.description).text!!
        request.description = text.toString()

        val classification : Classification = adapterClassification.getItem(view!!.findViewById<AppCompatSpinner>(R.id.ticketClassification).selectedItemPosition)!!
        request.idClassification = classification.idClassification
        return BodyRequest.apply(context!!,request)
    }

    /**
     * Shows the shared dialog only while the fragment is added and only if it is not already
     * showing, so a second call before dismissal has no effect.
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
     * Safe to call before any dialog exists: a null dialog is skipped, and super still runs.
     */
    override fun dismissDialog() {
        if (isAdded()) {
            if (dialog != null) {
                if (dialog!!.isShowing) dialog!!.dismiss()
            }
        }
        super.dismissDialog()
    }

    /**
     * Closes a dialog still showing when the fragment is destroyed, whatever the isAdded state.
     */
    override fun onDestroy() {
        if(dialog != null) {
            if (dialog!!.isShowing) dialog!!.dismiss()
        }
        super.onDestroy()
    }

    /**
     * Checks run in order and stop at the first failure, so only one message shows at a time. A
     * spinner's selectedItem is null while its adapter is still empty, for example when a list
     * failed to load.
     */
    private fun validate() : Boolean {

        if(view!!.findViewById<AppCompatSpinner>(R.id.ticketType).selectedItem == null) {
            // Spinner problems go to an alert because they have no input layout to show an error.
            Alert.showAlert(parent,getString(R.string.error_general),getString(R.string.error_ticket_create_type),R.drawable.ic_cancel,android.R.color.holo_red_dark)
            return false
        } else if(view!!.findViewById<AppCompatSpinner>(R.id.ticketClassification).selectedItem == null) {
            Alert.showAlert(parent,getString(R.string.error_general),getString(R.string.error_ticket_create_classification),R.drawable.ic_cancel,android.R.color.holo_red_dark)
            return false
        } else if(view!!.findViewById<EditText>(R.id.action).text == null || view!!.findViewById<EditText>(R.id.action).text!!.isEmpty()) {
            view!!.findViewById<TextInputLayout>(R.id.parentAction).error = getString(R.string.error_ticket_create_action)
            // The error clears after 4000 ms, but only if the fragment is still added by then.
            view!!.findViewById<TextInputLayout>(R.id.parentAction).postDelayed({
                if (isAdded)
                    view!!.findViewById<TextInputLayout>(R.id.parentAction).error = null
            },4000)
            // Scrolls to the top edge of the flagged field so the field and its error text are visible.
            view!!.findViewById<NestedScrollView>(R.id.scroll)
                .scrollTo(0, view!!.findViewById<TextInputLayout>(R.id.parentAction).top)
            return false
        } else if(view!!.findViewById<EditText>(R.id.description).text == null || view!!.findViewById<EditText>(R.id.description).text!!.isEmpty()) {
            view!!.findViewById<TextInputLayout>(R.id.parentDescription).error = getString(R.string.error_ticket_create_description)
            view!!.findViewById<TextInputLayout>(R.id.parentDescription).postDelayed({
                if (isAdded)
                    view!!.findViewById<TextInputLayout>(R.id.parentDescription).error = null
            },4000)
            view!!.findViewById<NestedScrollView>(R.id.scroll)
                .scrollTo(0, view!!.findViewById<TextInputLayout>(R.id.parentDescription).top)
            return false
        }
        return true
    }

    /**
     * Holds the factory that stores the ticket both in the field and in the arguments.
     */
    companion object {
        /**
         * The fragment must be created through here rather than with the bare constructor. The
         * ticket also goes into the arguments, from which onCreate reads it back on recreation.
         */
        fun newInstance(data : Ticket) : TicketUpdateFragment {
           val fragment = TicketUpdateFragment()
           fragment.data = data
           // The arguments use the key onCreate reads, so a recreated fragment gets the same
           // ticket back.
           fragment.arguments = Bundle().apply { putSerializable("com.lanlalor.mobile.framework:ticket_model", data) }
            return fragment
        }
    }
}
