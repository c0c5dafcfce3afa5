package com.velmevia.mobile.autocity.ui.fragments.establishment

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.EstablishmentAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.EstablishmentHolder
import com.velmevia.mobile.autocity.core.model.doRequest.EstablishRequest
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DialogUtil
import com.velmevia.mobile.autocity.presenters.establishment.EstablishmentPresenter
import com.velmevia.mobile.autocity.presenters.establishment.interfaces.IEstablishmentView
import com.velmevia.mobile.autocity.ui.fragments.tickets.TicketsFragment

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

class EstablishmentFragment : BaseFragment(), IEstablishmentView, SwipeRefreshLayout.OnRefreshListener, CollectionAdapter.OnItemClickListener<Establishment, EstablishmentHolder> {

    override fun getLayoutResource(): Int {
        return R.layout.fragment_establishment_list
    }

    @Inject lateinit var presenter : EstablishmentPresenter
    @Inject lateinit var adapter: EstablishmentAdapter

    private var dataSet: MutableList<Establishment> = mutableListOf()
    private val filter: MutableList<Establishment> = mutableListOf()
    private var isRefresh : Boolean = false
    private var data : Client? = null
    // The search field of the menu now shown; a reloaded list is filtered by its query.
    private var searchView : SearchView? = null

    private lateinit var pullRefresh : SwipeRefreshLayout
    private lateinit var items : RecyclerView
    private lateinit var emptyView : LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment recreated by the system gets its client back from the arguments.
        if (data == null) data = arguments?.getSerializable("com.lanlalor.mobile.framework:client_model") as Client?
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        // Injection must come before setView and before the adapter is attached below, since both
        // use injected fields.
        app().establishmentSubComponent.inject(this)
        presenter.setView(this@EstablishmentFragment)

        pullRefresh = findViewById(R.id.navSwipeRefresh) as SwipeRefreshLayout
        items = findViewById(R.id.navList) as RecyclerView
        emptyView = findViewById(R.id.emptyView) as LinearLayout

        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        items.layoutManager = layoutManager
        items.setHasFixedSize(true)
        items.adapter = adapter
        adapter.setOnItemClickListener(this@EstablishmentFragment)

        pullRefresh.setOnRefreshListener(this@EstablishmentFragment)
        // Starts the first load as soon as the views are bound. A new view gets a new menu and
        // search field, and its load is not held back by a request an earlier view left in flight.
        searchView = null
        isRefresh = false
        onRefresh()
    }

    override fun onResume() {
        if(parent != null){
            if(parent.supportActionBar != null){
                setTitle(getString(R.string.establish))
                parent.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                parent.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added earlier, so only this fragment's menu is shown.
        menu.clear()
        inflater.inflate(R.menu.menu_clients, menu)
        val item = menu.findItem(R.id.navSearch)
        if(item != null){
            val view = item.actionView as SearchView
            searchView = view
            // Opens the search field right away, without a tap on the icon.
            view.onActionViewExpanded()
            view.setOnQueryTextListener(object : SearchView.OnQueryTextListener{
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
        if(item.itemId == android.R.id.home){
            dispatchKeyBack()
        }

        return super.onOptionsItemSelected(item)
    }

    // Case-insensitive search by establishment name; an empty query shows the full list
    private fun filter(s : String){
        if(s.isEmpty()){
            adapter.changeDataSet(dataSet)
        }else{
            // One list is reused for every query and emptied first, so matches never pile up
            // across keystrokes.
            filter.clear()
            val size = dataSet.size

            for(i in 0 until size){
                // Matching is a substring anywhere in the name: "wash" matches "Car Wash Center".
                if(dataSet[i].name!!.toLowerCase().contains(s.toLowerCase())){
                    filter.add(dataSet[i])
                }
            }
            adapter.changeDataSet(filter)
        }
    }

    /**
     * Results can arrive after the fragment has left its activity, so they are dropped then. The
     * UI work is posted to the main thread.
     */
    override fun runOnUIThread(result: List<Establishment>) {
        if(!isAdded || isDetached){
            return
        }
        parent.runOnUiThread {
            setRefresh(false)
            // The list is refilled in place, and filter hands the adapter this same instance for an
            // empty search query.
            dataSet.clear()
            dataSet.addAll(result)
            // A query still in the search field goes on filtering the reloaded list.
            filter(searchView?.query?.toString() ?: "")
            showEmptyView(dataSet.size == 0)
        }
    }

    /**
     * Uses the same detach guard as the success callback, so no dialog is built on a missing host.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if(!isAdded || isDetached){
            return
        }
        parent.runOnUiThread {
            setRefresh(false)

            // On a connection error the current list stays visible. Other errors show the empty
            // view. In both cases the dialog's accept button reloads.
            if(e !is InternetAccessException){
                showEmptyView(true)
            }

            DialogUtil.showDialogError(parent, View.OnClickListener { v ->
                if(v!!.id == R.id.accept){
                    onRefresh()
                }
            }, e, type)
        }
    }

    /**
     * The flag blocks a second request while one is running. Both result callbacks clear it, so a
     * failed load can be retried, and so does a new view's first load. Without a client the user's
     * list is fetched, otherwise the client's list.
     */
    override fun onRefresh() {
        if(isRefresh){
            return
        }

        setRefresh(true)

        if(data == null){
            presenter.establishmentUserId(bind())
        }else{
            presenter.establishment(bind())
        }
    }

    // Requests the logged-in user's establishments, or the given client's when one was passed
    private fun bind() : PropertyInfo{
        val request = EstablishRequest()
        if(data == null){
            request.idUser = securityManager.session.userId
        }else{
            request.idClient = data!!.clientId
        }

        return BodyRequest.apply(context!!, request)
    }

    private fun setRefresh(isRefresh : Boolean){
        this.isRefresh = isRefresh
        pullRefresh.isRefreshing = isRefresh
    }

    private fun showEmptyView(show : Boolean){
        if(!isAdded){
            return
        }

        val animation = AnimationUtils.loadAnimation(parent, when(show){
            true -> android.R.anim.fade_in
            else -> android.R.anim.fade_out
        })

        if(show){
            emptyView.animation = animation
            emptyView.visibility = View.VISIBLE
        }else{
            // Fades out only a view that is showing, so an already hidden view is not animated
            // again.
            if(emptyView.visibility == View.VISIBLE){
                emptyView.animation = animation
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun onItemClick(item: Establishment?, holder: EstablishmentHolder?, position: Int) {
        // Opens the selected establishment's tickets on the back stack, so back returns here.
        FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, TicketsFragment.newInstance(item!!))
    }

    companion object {
        fun newInstance() : EstablishmentFragment {
            return EstablishmentFragment()
        }

        fun newInstance(data: Client) : EstablishmentFragment {
            val frag = EstablishmentFragment()
            // Keeps the client so that loads ask for this client's establishments, also in the
            // arguments, so that a recreated fragment still has it.
            frag.data = data
            frag.arguments = Bundle().apply { putSerializable("com.lanlalor.mobile.framework:client_model", data) }
            return frag
        }
    }
}
