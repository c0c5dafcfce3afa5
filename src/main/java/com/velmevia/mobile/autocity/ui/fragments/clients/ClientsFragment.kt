/*
 * Shows clients in a two-column grid loaded through an injected presenter, with pull-to-refresh, a
 * search field that filters by name and an empty-state panel. The presenter answers through the
 * two runOnUIThread overloads. Each one moves to the activity's UI thread and stops the spinner.
 * The result overload then replaces the full list and reapplies the current query, and the error
 * overload shows an error dialog whose accept button retries. The isRefresh flag, set through
 * setRefresh, lets only one load run at a time, and onCreateView must inject and wire the
 * presenter before its first onRefresh.
 */
package com.velmevia.mobile.autocity.ui.fragments.clients

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.ClientsAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.ClientsHolder
import com.velmevia.mobile.autocity.core.model.doRequest.UserRequest
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DialogUtil
import com.velmevia.mobile.autocity.presenters.clients.ClientsPresenter
import com.velmevia.mobile.autocity.presenters.clients.interfaces.IClientsView
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment
import javax.inject.Inject
import org.ksoap2.serialization.PropertyInfo

class ClientsFragment :
    BaseFragment(),
    IClientsView,
    CollectionAdapter.OnItemClickListener<Client, ClientsHolder>,
    SwipeRefreshLayout.OnRefreshListener {

    @Inject lateinit var presenter: ClientsPresenter
    @Inject lateinit var adapter: ClientsAdapter

    /**
     * Every client from the last successful load, refilled only by the result callback; the
     * adapter shows either this list or the filter list.
     */
    private var dataSet: MutableList<Client> = ArrayList()
    /**
     * Reused buffer of search matches, cleared on each non-empty query, so its contents last only
     * until the next filter call.
     */
    private var filter: MutableList<Client> = ArrayList()

    private lateinit var items: RecyclerView
    private lateinit var pullRefresh: SwipeRefreshLayout
    private lateinit var emptyView: LinearLayout

    private var isRefresh = false
    // The search field of the menu now shown; a reloaded list is filtered by its query.
    private var searchView: SearchView? = null

    companion object {
        fun newInstance() : ClientsFragment = ClientsFragment()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_clients_list

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Injection has to come first, since presenter and adapter are lateinit and reading either
        // earlier throws UninitializedPropertyAccessException.
        app().clientsSubComponent.inject(this)
        presenter.setView(this)

        // -- initial views
        items = findViewById(R.id.items) as RecyclerView
        pullRefresh = findViewById(R.id.pullRefresh) as SwipeRefreshLayout
        emptyView = findViewById(R.id.emptyView) as LinearLayout
        // -- set up grid view with two columns per row
        items.layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
        items.setHasFixedSize(true)
        items.adapter = adapter
        adapter.setOnItemClickListener(this)
        pullRefresh.setOnRefreshListener(this)
        // A new view gets a new menu and search field, and its first load is not held back by a
        // request an earlier view left in flight.
        searchView = null
        isRefresh = false
        // Without a logged-in session no load starts, so the grid stays empty and the empty panel
        // is not shown.
        if (securityManager.isLogged()) onRefresh()
    }

    override fun onResume() {
        if (parent != null && parent!!.supportActionBar != null) {
            setTitle(getString(R.string.clients))
            parent!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            parent!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes the items already in the menu so that only the entries from menu_clients remain
        // and repeated calls do not stack copies.
        menu.clear()
        inflater.inflate(R.menu.menu_clients, menu)
        val menuItem = menu.findItem(R.id.navSearch)
        var search: SearchView
        if (menuItem != null) {
            search = menuItem.actionView as SearchView
            searchView = search
            // Expands the field at once, so the query box is open rather than collapsed to an
            // icon.
            search.onActionViewExpanded()
            search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

                override fun onQueryTextSubmit(query: String): Boolean {
                    filter(query)
                    // Returning false leaves the SearchView's own handling of the submit in place.
                    return false
                }

                override fun onQueryTextChange(query: String): Boolean {
                    filter(query)
                    return false
                }

            })
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) dispatchKeyBack()
        return super.onOptionsItemSelected(item)
    }

    override fun runOnUIThread(result: List<Client>) {
        // A callback that arrives after the fragment has left its activity is ignored, because
        // parent and the views are no longer usable.
        if (!isAdded || isDetached) return
        parent!!.runOnUiThread(
            object : Runnable {
                override fun run() {
                    setRefresh(false)
                    dataSet.clear()
                    dataSet.addAll(result)
                    // A query still in the search field goes on filtering the reloaded list.
                    filter(searchView?.query?.toString() ?: "")
                    showEmptyView(dataSet.size == 0)
                }
            }
        )
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (!isAdded || isDetached) return
        parent!!.runOnUiThread(
            object : Runnable {
                override fun run() {
                    setRefresh(false)
                    // When the error is a lost connection, the grid keeps whatever it showed. Any
                    // other error also brings up the empty panel.
                    if (e !is InternetAccessException) showEmptyView(true)
                    DialogUtil.showDialogError(
                        parent!!,
                        View.OnClickListener { v -> if (v!!.id == R.id.accept) onRefresh() },
                        e,
                        type
                    )
                }
            }
        )
    }

    /**
     * Matches names as case-insensitive substrings, so the query "an" keeps "Andrea" and "Juan".
     * An empty query shows the whole dataSet again.
     */
    private fun filter(query: String) {
        if (query.isEmpty()) {
            adapter.changeDataSet(dataSet)
        } else {
            filter.clear()
            for (i in dataSet.indices) {
                if (dataSet[i].name!!.toLowerCase().contains(query.toLowerCase()))
                    filter.add(dataSet[i])
            }
            adapter.changeDataSet(filter)
        }
    }

    /**
     * The clicked client is handed to EstablishmentFragment, which is pushed onto the back stack
     * with a transition.
     */
    override fun onItemClick(item: Client?, holder: ClientsHolder?, position: Int) {
        FlowFragment.moveToWithStackAndAnimation(
            fragmentManager!!,
            EstablishmentFragment.newInstance(item!!)
        )
    }

    override fun onRefresh() {
        // Ignores pull-to-refresh or retry taps while a request is already running; the flag is
        // cleared when a result or error is delivered, or when a new view starts its first load.
        if (isRefresh) return
        setRefresh(true)
        // A session user named admin, in any letter case, loads all clients with no body. Any
        // other user, for example "Ana", sends their own name through bindData.
        if (securityManager.session.user
                .equals("admin", ignoreCase = true)
        ) presenter.clients() else presenter.clients(bindData())
    }

    /**
     * Wraps the session user in a UserRequest and turns it, using the parent activity, into the
     * SOAP property that the presenter sends.
     */
    private fun bindData(): PropertyInfo {
        val user = UserRequest()
        user.user = securityManager.session.user
        return BodyRequest.apply(parent!!, user)
    }

    /**
     * Keeps the guard flag and the spinner in step. Both callbacks call this with false, and that
     * is what lets the next onRefresh through.
     */
    fun setRefresh(isRefresh: Boolean) {
        this.isRefresh = isRefresh
        pullRefresh.isRefreshing = isRefresh
    }

    /**
     * Gives up while the fragment is not attached, since the animation is loaded from the parent
     * activity.
     */
    fun showEmptyView(show: Boolean) {
        if (!isAdded) return
        val animation = AnimationUtils.loadAnimation(
            parent,
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        )
        if (show) {
            emptyView.animation = animation
            emptyView.visibility = View.VISIBLE
        } else {
            // Hides and fades out only a panel that is visible, so a repeated hide after a
            // non-empty load does not replay the animation.
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.animation = animation
                emptyView.visibility = View.GONE
            }
        }
    }
}
