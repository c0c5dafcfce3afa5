/*
 * Shows the details of one ticket and keeps them current while the fragment exists. The ticket
 * comes from newInstance, or from the arguments when the system recreates the fragment.
 * onCreateView looks up the views, and onViewCreated then calls bindData to fill them from data. A
 * receiver registered in onCreate and removed in onDestroy replaces data and the stored argument
 * when an update broadcast arrives, and rebinds if a view exists. The edit, resolve and report
 * actions each push another fragment onto the back stack and hand it the current ticket.
 */
package com.velmevia.mobile.autocity.ui.fragments.tickets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.abstractions.GlideApp
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.ui.fragments.reports.ReportTicketFragment

import de.hdodenhof.circleimageview.CircleImageView

class TicketsDetailFragment : BaseFragment(), View.OnClickListener {

    /**
     * These view fields are lateinit and only onCreateView assigns them, so calling bindData
     * before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketNumber: TextView
    private lateinit var status: AppCompatImageView
    private lateinit var type: TextView
    private lateinit var image: AppCompatImageView
    private lateinit var description: TextView
    private lateinit var date: TextView
    private lateinit var priority: TextView
    private lateinit var classification: TextView
    private lateinit var state: TextView
    private lateinit var avatarReport: CircleImageView
    private lateinit var nameReport: TextView
    private lateinit var solutions: CardView
    private lateinit var avatar: CircleImageView
    private lateinit var name: TextView
    private lateinit var imageSolution: AppCompatImageView
    private lateinit var actionSolution: TextView
    private lateinit var dateSolution: TextView

    // Rebinds the view when an updated ticket is broadcast
    private val broadcastUpdateTickets = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            getParent()!!.runOnUiThread {
                if (intent != null && intent.extras != null)
                {
                    // The cast needs a Ticket under this key; another type throws
                    // ClassCastException, and a missing extra fails the non-null cast.
                    data = intent.extras!!.getSerializable("com.lanlalor.mobile.framework:ticket_model") as Ticket
                    // Writing the new ticket back into the arguments means a later recreation in
                    // onCreate restores this update rather than the ticket the fragment was opened
                    // with.
                    arguments!!.putSerializable("com.lanlalor.mobile.framework:ticket_model", data)
                    // Without a view (restored on the back stack), onViewCreated binds it later.
                    if (this@TicketsDetailFragment.view != null) bindData()
                }
            }
        }
    }

    companion object {
        /**
         * This is the way to get a usable instance. The ticket also goes into the arguments, from
         * which onCreate reads it back when the system recreates the fragment.
         */
        fun newInstance(data: Ticket): TicketsDetailFragment {
            val fragment = TicketsDetailFragment()
            fragment.data = data
            fragment.arguments = Bundle().apply { putSerializable("com.lanlalor.mobile.framework:ticket_model", data) }
            return fragment
        }
    }

    /**
     * The ticket can be set in three places: newInstance, onCreate on recreation, and the update
     * receiver. bindData, the title and every navigation action read it.
     */
    lateinit var data: Ticket

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built by newInstance already holds data, so the arguments are read only for a
        // fresh instance the system recreated. requireArguments throws if there are no arguments.
        if (!this::data.isInitialized) data = requireArguments().getSerializable("com.lanlalor.mobile.framework:ticket_model") as Ticket
        // The receiver is registered on the parent activity and is not exported, so only this
        // app's broadcasts reach it. Registered here, once for each onDestroy that unregisters it
        // from the same activity, it also hears updates while the fragment waits on the back stack.
        ContextCompat.registerReceiver(
            getParent()!!,
            broadcastUpdateTickets,
            IntentFilter("com.lanlalor.mobile.framework:broadcast_ticket_details"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // This lets onCreateOptionsMenu and onOptionsItemSelected take part for this fragment.
        setHasOptionsMenu(true)
        ticketNumber = findViewById(R.id.ticketNumber) as TextView
        status = findViewById(R.id.status) as AppCompatImageView
        type = findViewById(R.id.type) as TextView
        image = findViewById(R.id.image) as AppCompatImageView
        description = findViewById(R.id.description) as TextView
        date = findViewById(R.id.date) as TextView
        priority = findViewById(R.id.priority) as TextView
        classification = findViewById(R.id.classification) as TextView
        state = findViewById(R.id.state) as TextView
        avatarReport = findViewById(R.id.avatarReport) as CircleImageView
        nameReport = findViewById(R.id.nameReport) as TextView
        solutions = findViewById(R.id.solutions) as CardView
        avatar = findViewById(R.id.avatar) as CircleImageView
        name = findViewById(R.id.name) as TextView
        imageSolution = findViewById(R.id.imageSolution) as AppCompatImageView
        actionSolution = findViewById(R.id.actionSolution) as TextView
        dateSolution = findViewById(R.id.dateSolution) as TextView
        // Both buttons route to onClick on this fragment, which picks the target by view id.
        findViewById(R.id.edit).setOnClickListener(this)
        findViewById(R.id.soluctionTicket).setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindData()
    }

    /**
     * The ticket is shown again in full on every call, so a broadcast update replaces every field.
     * For example, a state of "Solucionado" matches "SOLUCIONADO" because the comparison ignores
     * case. That shows the solutions card, fills it, and hides the resolve button. Any other state
     * hides the card.
     */
    fun bindData() {
        ticketNumber.text = getString(R.string.ticket_number, data.idTicket)
        type.text = data.type
        // Glide loads the image asynchronously and shows the placeholder until it arrives.
        // context!! throws if the fragment is not attached when this runs.
        GlideApp.with(context!!).load(data.image).placeholder(R.mipmap.placeholder)
            .centerCrop().into(image)
        GlideApp.with(context!!).load(data.imagePrority).placeholder(R.mipmap.placeholder).into(status)
        description.text = data.description
        date.text = data.creationDate
        priority.text = data.prority
        classification.text = data.classification
        state.text = data.state
        GlideApp.with(context!!).load(data.imgUserRegistration).placeholder(R.mipmap.placeholder).into(avatarReport)
        nameReport.text = data.userRegistration
        if (data.state.equals("SOLUCIONADO", true)) {
            solutions.visibility = View.VISIBLE
            GlideApp.with(context!!).load(data.imgUserSolution).placeholder(R.mipmap.placeholder).into(avatar)
            name.text = data.userSolution
            GlideApp.with(context!!).load(data.imgSolution).placeholder(R.mipmap.placeholder).into(imageSolution)
            actionSolution.text = data.solution
            dateSolution.text = data.creationDateSolution
            findViewById(R.id.soluctionTicket).visibility = View.GONE
        } else {
            solutions.visibility = View.GONE
        }
    }

    override fun onResume() {
        // The title and up arrow are set again on each resume, so returning from a pushed fragment
        // restores them. The check skips this when there is no parent or no support action bar.
        if (getParent() != null && getParent()!!.supportActionBar != null) {
            setTitle(getString(R.string.ticket_number,data.idTicket))
            getParent()!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            getParent()!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first stops items left by other fragments from sharing the toolbar with this
        // menu.
        menu.clear()
        inflater.inflate(R.menu.menu_tickes, menu)
    }

    /**
     * This unregisters from the same activity the receiver was registered on in onCreate.
     */
    override fun onDestroy() {
        getParent()!!.unregisterReceiver(broadcastUpdateTickets)
        super.onDestroy()
    }

    /**
     * The home arrow runs dispatchKeyBack, and the report item pushes ReportTicketFragment with
     * the current ticket. In both cases the method still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            dispatchKeyBack()
        } else if (item.itemId == R.id.navReport) {
            FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, ReportTicketFragment.newInstance(data))
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // v!! throws on a null view. Ids other than the two buttons wired in onCreateView do
        // nothing.
        when (v!!.id) {
            R.id.edit -> {
                // Each push hands the target fragment the current data, which includes any update
                // received by broadcast.
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, TicketUpdateFragment.newInstance(data))
            }
            R.id.soluctionTicket -> {
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, TicketResolverFragment.newInstance(data))
            }
        }
    }

    override fun getLayoutResource(): Int {
        // This layout supplies every id that onCreateView and bindData look up.
        return R.layout.fragment_tickets_details
    }
}
