/*
 * Shows the signed-in user's viewings as a pull-to-refresh list and opens the detail or create
 * screens from it. onCreateView injects the adapter and presenter, hands this fragment to the
 * presenter as its view, wires the list and starts the first load through onRefresh. onRefresh
 * sends a request body built from the session user id to presenter.viewing, and the isRefresh flag
 * keeps a second load from starting while one is pending. The two runOnUIThread overrides receive
 * the outcome, stop the spinner on the UI thread and either refill the list or reveal the empty
 * view.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.ViewingAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.holders.ViewingHolder
import com.velmevia.mobile.autocity.core.model.doRequest.UserRequest
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.viewings.viewings.ViewingPresenter
import com.velmevia.mobile.autocity.presenters.viewings.viewings.interfaces.IViewingView

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

class ViewingFragment : BaseFragment(), IViewingView, SwipeRefreshLayout.OnRefreshListener,
    CollectionAdapter.OnItemClickListener<Viewing, ViewingHolder>, View.OnClickListener
{
    //region fields

    private lateinit var pullRefresh: SwipeRefreshLayout
    private lateinit var emptyView: LinearLayout
    private lateinit var items: RecyclerView

    // Both injected fields are filled by the inject call in onCreateView, which must run before
    // presenter.view is set and bindUIElements uses the adapter, or the lateinit access throws.
    @Inject
    lateinit var adapter: ViewingAdapter
    @Inject
    lateinit var presenter: ViewingPresenter

    // One list kept for the fragment's life; each successful load clears and refills it before
    // handing it to the adapter.
    private var dataSet: MutableList<Viewing> = ArrayList()
    // Created on the first showDialog call and reused afterwards.
    private var dialog: ProgressDialog? = null
    // True while a load is pending; onRefresh returns early while it is set, so pull gestures do
    // not stack requests.
    private var isRefresh = false

    override fun getLayoutResource(): Int = R.layout.fragment_viewing

    //endregion

    //region Native methods

    override fun onCreateView(savedInstanceState: Bundle?)
    {
        setHasOptionsMenu(true)

        // Must come before the two lines below, which read the injected presenter and adapter.
        app().viewingSubComponent.inject(this)

        presenter.view = this

        bindUIElements()
    }

    private fun bindUIElements() {
        pullRefresh = findViewById(R.id.pullRefresh) as SwipeRefreshLayout

        emptyView = findViewById(R.id.emptyView) as LinearLayout
        items = findViewById(R.id.items) as RecyclerView

        // Vertical, not reversed: the first viewing in the result is shown at the top.
        items.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        items.setAdapter(adapter)

        adapter.setOnItemClickListener(this)
        pullRefresh.setOnRefreshListener(this)

        // Triggers the first load, so the adapter and listeners are already wired when results
        // arrive. A request left in flight by an earlier view (its answer dropped while the user was
        // away) does not hold this load back.
        isRefresh = false
        onRefresh()


        findViewById(R.id.newViewing).setOnClickListener(this)

    }

    override fun onResume() {

        // Runs on every resume, so the title and up arrow are set again when the user returns to
        // this screen from the back stack.
        if (parent!= null && parent!!.supportActionBar != null) {
            title = getString(R.string.viewing)
            parent!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            parent!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        super.onResume()
    }

    //endregion

    //region partial implementation of OnOptionsItemSelectedListener

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Up behaves like the back key; the call still falls through to the superclass, whose
        // result is returned.
        if (item.itemId == android.R.id.home)
            dispatchKeyBack()

        return super.onOptionsItemSelected(item)
    }

    //endregion

    //region partial implementation of IViewingView

    override fun runOnUIThread(result: List<Viewing>) {
        // Drops results arriving after the fragment has left its activity, since parent is
        // dereferenced with !! just below.
        if (!isAdded || isDetached)
            return

        parent!!.runOnUiThread {
            setRefresh(false)

            dataSet.clear()
            dataSet.addAll(result)

            adapter.changeDataSet(dataSet)
            // For example, an empty result gives size 0, so the empty view fades in over the
            // cleared list.
            showEmptyView(dataSet.size == 0)
        }
    }

    override fun runOnUIThread(e: java.lang.Exception, type: ErrorResponses) {
        if (!isAdded || isDetached)
            return

        parent!!.runOnUiThread {
            setRefresh(false)

            // A network-access failure leaves the list and empty view as they were, so rows
            // already loaded stay visible.
            if (e !is InternetAccessException)
                showEmptyView(true)
        }
    }

    //endregion

    //region partial implementation of SwipeRefreshLayout.OnRefreshListener

    private fun setRefresh(isRefresh: Boolean) {
        // isRefresh stays true until one of the result callbacks resets it, or a new view starts
        // its first load.
        this.isRefresh = isRefresh

        pullRefresh.isRefreshing = isRefresh
    }

    override fun onRefresh() {
        if (isRefresh)
            return

        setRefresh(true)

        presenter.viewing(bindData())
    }

    //endregion

    //region aux

    //request
    private fun bindData(): PropertyInfo {
        val user = UserRequest()
        user.setIdUser(securityManager.session.userId)

        // Wraps the request into the ksoap2 PropertyInfo that onRefresh passes to
        // presenter.viewing.
        return BodyRequest.apply(parent, user)
    }

    private fun showEmptyView(show: Boolean) {
        if (!isAdded)
            return

        val animEmptyView = AnimationUtils.loadAnimation(parent,
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        )

        if (show) {
            emptyView.animation = animEmptyView
            emptyView.visibility = View.VISIBLE
        } else {
            // Fades out only a visible empty view; hiding one that is already gone does nothing,
            // so no stray animation plays.
            if (emptyView.visibility == View.VISIBLE) {
                emptyView.animation = animEmptyView
                emptyView.visibility = View.GONE
            }
        }
    }

    override fun showDialog() {
        if (dialog == null)
            dialog = ProgressDialog(parent!!)

        if (!dialog!!.isShowing)
            dialog!!.show()
    }

    override fun dismissDialog()
    {
        if (dialog != null)
            dialog!!.dismiss()
    }

    //endregion

    //region partial implementation of CollectionAdapter.OnItemClickListener

    override fun onItemClick(item: Viewing?, holder: ViewingHolder?, position: Int)
    {
        // Assumes the adapter passes a non-null item; the detail screen is pushed on the back
        // stack, keeping this list underneath.
        FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, ViewingDetailFragment.newInstance(item!!))
    }

    //endregion


    //region partial implementation of View.OnClickListener

    override fun onClick(view: View?) {
        // Only the new-viewing button is handled; clicks from any other view are ignored.
        when(view!!.id) {
            R.id.newViewing -> {
                FlowFragment.moveToWithStackAndAnimation(fragmentManager!!, ViewingCreateFragment.newInstance())
            }
        }
    }

    //endregion

    companion object
    {
        // Takes no arguments, since the list is loaded for the session user.
        fun newInstance(): ViewingFragment = ViewingFragment()
    }

}
