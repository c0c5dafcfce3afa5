/*
 * Shows the home screen: a one-column list of Home entries whose taps open other screens, plus a
 * logout menu entry. onCreateView injects the HomeAdapter through Dagger, binds the list and
 * user-name views, and registers this fragment as the adapter's click listener, so every tap
 * reaches onItemClick. onResume refreshes the title and user name from the session each time the
 * screen becomes visible again. The logout entry opens a confirmation dialog, and only its accept
 * button logs out, shows login and clears the health table.
 */
package com.velmevia.mobile.autocity.ui.fragments

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.HomeAdapter
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.HomeHolder
import com.velmevia.mobile.autocity.core.model.locale.Home
import com.velmevia.mobile.autocity.core.utils.AccountUtil
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.di.components.DaggerHomeComponent
import com.velmevia.mobile.autocity.di.module.HomeModule
import com.velmevia.mobile.autocity.ui.fragments.audits.AuditsPendingFragment
import com.velmevia.mobile.autocity.ui.fragments.clients.ClientsFragment
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment
import com.velmevia.mobile.autocity.ui.fragments.health.HealthQRFragment
import com.velmevia.mobile.autocity.ui.fragments.health.HealthTestFragment
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsCreateFragment
import com.velmevia.mobile.autocity.ui.fragments.viewings.ViewingFragment

import javax.inject.Inject

class HomeFragment : BaseFragment(), CollectionAdapter.OnItemClickListener<Home, HomeHolder> {

    //INJECTION
    @Inject
    lateinit var adapter: HomeAdapter

    //VIEWS
    private lateinit var items: RecyclerView
    /**
     * Filled in onResume rather than onCreateView, so the shown name follows the current session
     * each time the screen comes back.
     */
    private lateinit var userName: TextView

    /**
     * Injection must run before the adapter is read below, because reading the lateinit adapter
     * before inject fills it would throw; context!! throws if the fragment has no context at this
     * point.
     */
    override fun onCreateView(savedInstanceState: Bundle?){
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not called, so the
        // logout entry would never appear.
        setHasOptionsMenu(true)

        //INIT DAGGER
        DaggerHomeComponent
                .builder()
                .homeModule(HomeModule(context!!))
                .build()
                .inject(this)

        //INIT VIEWS
        this.items = findViewById(R.id.items) as RecyclerView
        this.userName = findViewById(R.id.userName) as TextView

        // A span count of 1 puts one item in each row, so the grid behaves as a plain vertical
        // list.
        this.items.layoutManager = GridLayoutManager(
                context,
                1
        )
        this.items.adapter = this.adapter

        // Routes each item tap from the adapter to onItemClick below.
        this.adapter.setOnItemClickListener(this)

    }

    /**
     * Ids 0 to 7 each map to one action. Any other id does nothing, and a null item throws.
     */
    override fun onItemClick(item: Home?, holder: HomeHolder?, position: Int) {
        when(item!!.id){
            0 -> {
                // For id 0, a session with isDocket set gets the no-data alert instead of ticket
                // creation, while id 3 shows that alert in every case.
                if(this.securityManager.session.isDocket){
                    Alert.showAlert(this.parent, "", getString(R.string.error_no_data), R.drawable.ic_cancel, android.R.color.black)
                }else {
                    FlowFragment.moveToWithStackAndAnimation(
                            this.fragmentManager!!,
                            TicketsCreateFragment.newInstance()
                    )
                }
            }
            1 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        EstablishmentFragment.newInstance()
                )
            }
            2 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        AuditsPendingFragment.newInstance()
                )
            }
            3 -> {
                Alert.showAlert(this.parent, "", getString(R.string.error_no_data), R.drawable.ic_cancel, android.R.color.black)
            }
            4 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        HealthTestFragment.newInstance()
                )
            }
            5 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        HealthQRFragment.newInstance()
                )
            }
            6 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        ClientsFragment.newInstance()
                )
            }
            7 -> {
                FlowFragment.moveToWithStackAndAnimation(
                        this.fragmentManager!!,
                        ViewingFragment.newInstance()
                )
            }
        }
    }

    override fun onResume() {
        // When there is no parent or no action bar, this block is skipped, so the title and user
        // name keep their earlier values; super.onResume runs in both cases.
        if(parent != null && parent.supportActionBar != null){
            setTitle(getString(R.string.welcome))

            this.userName.text = this.securityManager.session.name

            // The up arrow is hidden on this screen.
            parent.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_home, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only navLogout gets extra handling; every item, this one included, still goes to
        // super.onOptionsItemSelected, whose result is returned.
        if(item.itemId == R.id.navLogout){
            val permission = DialogPermission(
                    parent,
                    View.OnClickListener { v : View? ->
                        if(v!!.id == R.id.accept){
                            AccountUtil.logout(parent)
                            parent!!.showLogin()

                            // A new DataBaseApp instance is used to delete every health row, and
                            // this runs after logout and the switch to the login screen.
                            DataBaseApp.newInstance(context).healthDao().deleteAll()
                        }
                    },
                    getString(R.string.logout_title),
                    getString(R.string.logout_message)
            )
            permission.setGif(
                    R.mipmap.internet
            )
            permission.show()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The layout named here must contain the items and userName ids, or the casts in onCreateView
     * fail.
     */
    override fun getLayoutResource(): Int {
        return R.layout.fragment_home
    }

    companion object {
        /**
         * Takes no arguments, so each new instance starts with no state.
         */
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }
}
