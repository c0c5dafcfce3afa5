/*
 * Shows the questions of a pending audit as a list and submits the answers the user selected. When
 * the view is created, it shows a progress dialog and asks the injected presenter for the audit
 * items, using the titles held in data. Results come back through three runOnUIThread overloads.
 * Each one moves to the host activity's UI thread and closes the dialog. It then does one of three
 * things: refill the shared dataSet and adapter, show a success dialog, or show an error dialog
 * whose accept button repeats the failed call. Injection in onCreateView must come before
 * onViewCreated uses presenter or adapter.
 */
package com.velmevia.mobile.autocity.ui.fragments.audits

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.views.Button
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.adapters.AuditAdapter
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.ResponseQuestionRequest
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.presenters.audits.answers.AuditPresenter
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditView

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

class QuestionsAuditFragment : BaseFragment(),
    IAuditView,
    View.OnClickListener
{

    @Inject
    lateinit var presenter: AuditPresenter
    @Inject
    lateinit var adapter: AuditAdapter
    // Cleared and refilled on every list result before being passed to the adapter, and its size
    // decides whether the empty view is shown.
    @Inject
    lateinit var dataSet: MutableList<Audit>

    // Assigned by newInstance, or in onCreate from the arguments newInstance stores when the system
    // recreates the fragment. onResume and onRefresh read it.
    lateinit var data: AuditPending

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the system rebuilds the fragment without newInstance, requireArguments throws if no
        // arguments were ever set, and the cast relies on newInstance having stored an
        // AuditPending under KEY.
        if (!this::data.isInitialized) data = requireArguments().getSerializable(KEY) as AuditPending
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        this.setHasOptionsMenu(true)
        // Until this inject call runs, presenter, adapter and dataSet are uninitialized. Setting
        // presenter.view gives the presenter this fragment as the target of its callbacks.
        this.app().auditSubComponent.inject(this)
        this.presenter.view = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<RecyclerView>(R.id.items).apply {
            layoutManager = LinearLayoutManager(this@QuestionsAuditFragment.context, RecyclerView.VERTICAL, false)
            this@QuestionsAuditFragment.requireView().findViewById<RecyclerView>(R.id.items).adapter = this@QuestionsAuditFragment.adapter
        }

        // Runs on every view creation, so the list is reloaded each time the view is rebuilt.
        onRefresh()

        this.requireView().findViewById<Button>(R.id.createQuestion)
            .setOnClickListener(this@QuestionsAuditFragment)
    }

    override fun onResume() {
        // Title and back arrow are only set when the host activity has a support action bar.
        if(this.parent != null && this.parent?.supportActionBar != null) {
            setTitle(data.nameAudit)
            parent?.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            parent?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                // The home arrow behaves like the back key, yet the call still returns super's
                // result rather than consuming the event.
                dispatchKeyBack()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun runOnUIThread(result: List<Audit>) {
        // A result can arrive after the fragment has left its activity, and this early return
        // stops the block from touching parent, views or resources then.
        if(!this.isAdded || this.isDetached)
            return

        this.parent.runOnUiThread {
            dismissDialog()
            dataSet.clear()
            dataSet.addAll(result)

            adapter.changeDataSet(dataSet)
            showEmptyView(dataSet.size == 0)
        }
    }

    override fun runOnUIThread(result: Status) {
        if(!this.isAdded || this.isDetached)
            return

        this.parent.runOnUiThread {
            dismissDialog()

            // Accepting closes the screen through the back action. With the cancel button disabled
            // below, accept is the only button offered.
            val dialog = DialogPermission(this.parent, View.OnClickListener {
                when(it.id) {
                    R.id.accept -> {
                        dispatchKeyBack()
                    }
                }
            }, getString(R.string.success_audit_title),
                getString(R.string.success_audit_description)
            )

            dialog.setGif(R.mipmap.report)
            dialog.enableCancelButton(false)
            dialog.show()
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if(!this.isAdded || this.isDetached)
            return

        this.parent.runOnUiThread {
            dismissDialog()

            // A missing connection offers a retry for both loading and saving. Other failures show
            // the empty view for a load, or a retry dialog with a different message for a save.
            // Any other ErrorResponses value does nothing.
            if(e is InternetAccessException) {
                when(type) {

                    ErrorResponses.AUDIT -> {
                        DialogPermission(this.parent, View.OnClickListener {
                                when (it.id) {
                                    R.id.accept -> {
                                        showDialog()
                                        presenter.audit(data.titles)
                                    }
                                }
                        }, getString(R.string.error_general),
                           getString(R.string.error_internet)
                        ).show()
                    }

                    ErrorResponses.AUDIT_CREATE -> {
                        DialogPermission(this.parent, View.OnClickListener {
                                when (it.id) {
                                    R.id.accept -> {
                                        showDialog()
                                        // bind runs when accept is tapped, so the retry sends the
                                        // adapter's selection as it stands at that moment,
                                        // including changes made since the failed attempt.
                                        presenter.save(bind())
                                    }
                                }
                        }, getString(R.string.error_general),
                           getString(R.string.error_internet)
                        ).show()
                    }

                    else -> {}
                }
            } else {
                when(type) {
                    ErrorResponses.AUDIT  -> {
                        showEmptyView(true)
                    }

                    ErrorResponses.AUDIT_CREATE -> {
                        DialogPermission(this.parent, View.OnClickListener {
                                when (it.id) {
                                    R.id.accept -> {
                                        showDialog()
                                        presenter.save(bind())
                                    }
                                }
                        }, getString(R.string.error_general),
                           getString(R.string.error_audit_create)
                        ).show()
                    }

                    else -> {}
                }
            }
        }
    }

    private fun bind() : PropertyInfo {
        // Wraps the adapter's selected answers in a ResponseQuestionRequest and turns it through
        // BodyRequest into the ksoap2 PropertyInfo that presenter.save takes.
        return BodyRequest
            .apply(this.parent, ResponseQuestionRequest(this.adapter.getSelect()))
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_questions_audit
    }

    private fun onRefresh() {
        showDialog()
        presenter.audit(data.titles)
    }

    internal fun showEmptyView(show: Boolean) {
        // Exits early once the fragment is no longer added, which keeps requireView and the parent
        // context from being used.
        if (!isAdded) return

        val animation = AnimationUtils.loadAnimation(
            parent,
            if (show) android.R.anim.fade_in else android.R.anim.fade_out
        )

        if (show) {
            requireView().findViewById<LinearLayout>(R.id.empty).animation = animation
            requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.VISIBLE

        } else {
            // Hiding only fades out when the view is currently visible. For example, a three-item
            // load after an empty one fades the view out, while a first non-empty load leaves the
            // already hidden view untouched.
            if (this.requireView().findViewById<LinearLayout>(R.id.empty).visibility === View.VISIBLE) {
                requireView().findViewById<LinearLayout>(R.id.empty).animation = animation
                requireView().findViewById<LinearLayout>(R.id.empty).visibility = View.GONE
            }
        }
    }

    override fun onClick(v: View) {
        when(v.id) {
            R.id.createQuestion -> {
                // Shows the progress dialog before submitting, and one of the runOnUIThread
                // overloads dismisses it once the save succeeds or fails.
                showDialog()
                presenter.save(bind())
            }
        }
    }

    companion object {
        /**
         * The same key is used by newInstance to store data and by onCreate to read it back.
         */
        private const val KEY = "com.lanlalor.mobile.framework:audit_model"

        fun newInstance(data: AuditPending) : QuestionsAuditFragment {
            val fragment = QuestionsAuditFragment()
            fragment.data = data
            // Data is also kept in the arguments because that bundle, unlike the field, is
            // restored when the fragment is recreated.
            fragment.arguments = Bundle().apply { putSerializable(KEY, data) }

            return fragment
        }
    }
}
