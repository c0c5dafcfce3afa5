package com.velmevia.mobile.autocity.ui.fragments.viewings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.response.Viewing

/**
 * Detail screen for one Viewing. data is read by setInfo when the view is created; newInstance
 * sets it and also keeps it in the arguments, from which a recreated fragment reads it back.
 */
class ViewingDetailFragment : BaseFragment(), View.OnClickListener
{

    //region fields

    private lateinit var data: Viewing

    // Replaces data (and the model kept in the arguments) with the model carried by a
    // viewing-details broadcast. The labels bound in setInfo are not rebound here; they show it
    // when the view is created again. The edit button then passes the received model on.
    private val broadcastUpdateViewing: BroadcastReceiver = object : BroadcastReceiver()
    {
        override fun onReceive(context: Context, intent: Intent)
        {
            // Broadcasts with no extras, or arriving while no parent activity is set, are ignored.
            if(parent != null && intent.extras != null)
            {
                data = intent.extras!!.getSerializable("com.lanlalor.mobile.framework:viewing_model") as Viewing
                arguments?.putSerializable("com.lanlalor.mobile.framework:viewing_model", data)
            }
        }
    }

    override fun getLayoutResource(): Int
    {
        return R.layout.fragment_viewing_details
    }

    //endregion

    //region Native methods

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        if (!this::data.isInitialized) data = requireArguments().getSerializable("com.lanlalor.mobile.framework:viewing_model") as Viewing

        // Registered on the activity with RECEIVER_NOT_EXPORTED, so only broadcasts from this app
        // reach it. It lives as long as the fragment, not its view: the edit screen broadcasts while
        // this fragment waits on the back stack without a view.
        ContextCompat.registerReceiver(parent!!, broadcastUpdateViewing, IntentFilter("com.lanlalor.mobile.framework:viewing_details"), ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    override fun onDestroy()
    {
        parent!!.unregisterReceiver(broadcastUpdateViewing)
        super.onDestroy()
    }

    override fun onCreateView(savedInstanceState: Bundle?)
    {
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        //binding info
        setInfo()

        requireView().findViewById<Button>(R.id.editViewing).setOnClickListener(this)
    }

    //endregion

    //region aux

    private fun setInfo()
    {
        val viewingNumber = requireView().findViewById<TextView>(R.id.viewingNumber)
        viewingNumber.text = getString(R.string.viewing_number, data.idVisit)

        val client = requireView().findViewById<TextView>(R.id.client)
        client.text = data.client

        val cuit = requireView().findViewById<TextView>(R.id.cuit)
        cuit.text = data.cuit

        val topic = requireView().findViewById<TextView>(R.id.topic)
        topic.text = data.topic

        val description = requireView().findViewById<TextView>(R.id.description)
        description.text = data.observationsUser

        val professional = requireView().findViewById<TextView>(R.id.professional)
        professional.text = data.professional

        val duration = requireView().findViewById<TextView>(R.id.duration)
        duration.text = data.duration

        val address = requireView().findViewById<TextView>(R.id.address)
        address.text = data.address

        val date = requireView().findViewById<TextView>(R.id.date)
        date.text = data.day

        val assistant = requireView().findViewById<TextView>(R.id.assistant)
        assistant.text = data.assistants

        val paper = requireView().findViewById<TextView>(R.id.paperNumber)
        paper.text = data.paper

        val paperNumberOf = requireView().findViewById<TextView>(R.id.paperNumberOf)
        paperNumberOf.text = data.paperNumberOf
    }

    //endregion

    //region partial implementation of OnOptionsItemSelectedListener

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // The toolbar home (up) arrow acts like the back key.
        if (item.itemId == android.R.id.home)
            dispatchKeyBack()

        return super.onOptionsItemSelected(item)
    }

    //endregion

    //region partial implementation of View.OnClickListener

    override fun onClick(view: View?)
    {
        when(view!!.id)
        {
            R.id.editViewing ->
            {
                // Pushes the update screen onto the back stack with the current data.
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, ViewingUpdateFragment.newInstance(data))
            }
        }
    }

    //endregion

    companion object
    {

        // The only place data is supplied. It is stored on the instance and in the fragment's
        // arguments, which survive a recreation by the system.
        fun newInstance(data: Viewing): ViewingDetailFragment
        {
            val fragment = ViewingDetailFragment()
            fragment.data = data
            fragment.arguments = Bundle().apply { putSerializable("com.lanlalor.mobile.framework:viewing_model", data) }
            return fragment
        }

    }

}
