/*
 * Shows a form for creating a viewing record, checks that its required fields are filled, and
 * sends them through the injected presenter. Pressing save runs validate, shows a progress dialog
 * and passes the request built by bindData to presenter.create. The presenter answers through one
 * of the two runOnUIThread callbacks, which close the progress dialog and open a success or error
 * dialog. The single progress dialog is shared by showDialog, dismissDialog and onDestroy.
 * Injection in onCreateView must happen before any click reaches the presenter.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.views.Button
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.ViewingRequest
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DateUtil
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DateMask
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.viewings.create.ViewingCreatePresenter
import com.velmevia.mobile.autocity.presenters.viewings.create.interfaces.IViewingCreateView
import javax.inject.Inject
import org.ksoap2.serialization.PropertyInfo

/**
 * Acts as its own save-button listener and as the view the presenter reports results to, so the
 * presenter holds a reference to this fragment after setView.
 */
class ViewingCreateFragment : BaseFragment(), View.OnClickListener, IViewingCreateView {

    @Inject
    lateinit var presenter: ViewingCreatePresenter

    /**
     * Null until the first showDialog call, then reused for every later request instead of being
     * recreated.
     */
    private var dialog: ProgressDialog? = null

    companion object {
        /**
         * Builds the fragment with no arguments bundle, since the form starts empty and needs no
         * input.
         */
        fun newInstance(): ViewingCreateFragment {
            return ViewingCreateFragment()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_viewing_create
    }

    /**
     * Injection must come before presenter.setView, because presenter is lateinit and reading it
     * earlier would throw. setHasOptionsMenu lets onOptionsItemSelected receive the toolbar home
     * button.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        app().viewingSubComponent.inject(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The date field gets a DateMask text watcher, which validate relies on: it treats
        // leftover placeholder letters as an unfinished date.
        val date = requireView().findViewById<EditText>(R.id.date)

        date.addTextChangedListener(DateMask(date))

        requireView().findViewById<Button>(R.id.saveViewing).setOnClickListener(this)
    }

    /**
     * The home button triggers the same back handling as the device key, yet the superclass result
     * is still returned, so the event is not marked as consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: android.view.View) {
        when (view.id) {
            // Nothing is sent and no progress is shown when validate fails; validate has already
            // shown the alert for the first bad field.
            R.id.saveViewing -> if (validate()) {
                showDialog()
                presenter.create(bindData())
            }
        }
    }

    /**
     * Reads every field at call time, so a retry from the error dialog sends whatever the form
     * holds then. The user id comes from the current session, not from the form.
     */
    internal fun bindData(): PropertyInfo {
        val request = ViewingRequest()

        request.business = requireView().findViewById<EditText>(R.id.business).text.toString()
        request.idUser = securityManager.session.userId
        request.address = requireView().findViewById<EditText>(R.id.address).text.toString()
        request.cuit = requireView().findViewById<EditText>(R.id.cuit).text.toString()
        request.professional = requireView().findViewById<EditText>(R.id.professional).text.toString()
        // The typed day/month/year text is reordered into year-month-day before sending.
        request.date = DateUtil.formatUI(requireView().findViewById<EditText>(R.id.date).text.toString(), "dd/MM/yyyy", "yyyy-MM-dd")
        request.paperNumber = requireView().findViewById<EditText>(R.id.paperNumber).text.toString()
        request.paperNumberOf = requireView().findViewById<EditText>(R.id.paperNumberOf).text.toString()
        request.topic = requireView().findViewById<EditText>(R.id.topic).text.toString()
        request.code = requireView().findViewById<EditText>(R.id.code).text.toString()
        request.duration = requireView().findViewById<EditText>(R.id.duration).text.toString()
        request.assistant = requireView().findViewById<EditText>(R.id.assistant).text.toString()
        // The observation field is the only one sent without being checked by validate, so it may
        // be empty.
        request.observationsUser = requireView().findViewById<EditText>(R.id.observation).text.toString()

        // BodyRequest.apply turns the filled request into the PropertyInfo the presenter expects;
        // context!! throws if the fragment is no longer attached.
        return BodyRequest.apply(context!!, request)
    }

    /**
     * Checks fields in screen order and stops at the first empty one, so only one alert appears
     * per save attempt. A field whose text is null counts as empty.
     */
    private fun validate():Boolean {
        if (requireView().findViewById<EditText>(R.id.business).text == null || requireView().findViewById<EditText>(R.id.business).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_business), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.address).text == null || requireView().findViewById<EditText>(R.id.address).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_address), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.cuit).text == null || requireView().findViewById<EditText>(R.id.cuit).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_address), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.professional).text == null || requireView().findViewById<EditText>(R.id.professional).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_professional), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        // The date is rejected while any mask placeholder letter is still present
        if (requireView().findViewById<EditText>(R.id.date).text == null || requireView().findViewById<EditText>(R.id.date).text!!.isEmpty() || requireView().findViewById<EditText>(R.id.date).text!!.contains("M", true) || requireView().findViewById<EditText>(R.id.date).text!!.contains("D", true) || requireView().findViewById<EditText>(R.id.date).text!!.contains("Y", true)) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_date), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.paperNumber).text == null || requireView().findViewById<EditText>(R.id.paperNumber).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_paper_number), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.paperNumberOf).text == null || requireView().findViewById<EditText>(R.id.paperNumberOf).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_paper_number_of), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.topic).text == null || requireView().findViewById<EditText>(R.id.topic).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_topic), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.code).text == null || requireView().findViewById<EditText>(R.id.code).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_code), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.duration).text == null || requireView().findViewById<EditText>(R.id.duration).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_duration), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.assistant).text == null || requireView().findViewById<EditText>(R.id.assistant).text!!.isEmpty()) {
            Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_viewing_assistant), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            return false
        }

        // Reached only when every checked field has text and the date has no placeholder letters
        // left.
        return true
    }

    /**
     * The isAdded guard avoids building a dialog without a context. The isShowing check stops a
     * second show when a retry arrives while the dialog is up. The superclass call runs even when
     * the fragment is not added.
     */
    override fun showDialog() {
        if (isAdded) {
            if (dialog == null) dialog = ProgressDialog(context!!)

            if (!dialog!!.isShowing) dialog?.show()
        }
        super.showDialog()
    }

    /**
     * Only dismisses when the dialog exists and is visible, so repeated calls are harmless. The
     * superclass call still runs when the fragment is not added.
     */
    override fun dismissDialog() {
        if (isAdded) {
            if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        }
        super.dismissDialog()
    }

    override fun onDestroy() {
        // Closing a still-visible progress dialog here keeps its window from outliving the
        // fragment. It is dismissed directly, since dismissDialog skips it once isAdded is false.
        if (dialog != null && dialog!!.isShowing) dialog!!.dismiss()
        super.onDestroy()
    }

    /**
     * The Status value is not read; any call here is treated as success. Without the isAdded and
     * isDetached guard, getString and parent would be used on a fragment that has left its
     * activity.
     */
    override fun runOnUIThread(response: Status) {
        if (isAdded && !isDetached) {
            // runOnUiThread puts the dialog work on the main thread, which showing and dismissing
            // dialogs requires.
            parent.runOnUiThread {
                dismissDialog()
                val dialog = DialogPermission(parent, View.OnClickListener {
                    when {
                        it.id == R.id.accept -> dispatchKeyBack()
                    }
                }, getString(R.string.success_viewing_create), getString(R.string.success_viewing_description))
                dialog.setGif(R.mipmap.report)
                // With cancel disabled, the user leaves this dialog only through accept, which
                // goes back from the form.
                dialog.enableCancelButton(false)
                dialog.show()
            }
        }
    }

    /**
     * Both branches differ only in the message: a lost connection gets the internet text, any
     * other failure gets the generic create-error text.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dismissDialog()
                if (e is InternetAccessException) {
                    val dialog = DialogPermission(parent, View.OnClickListener {
                        when {
                            it.id == R.id.accept -> {
                                // Accept resends at once with freshly bound data and does not run
                                // validate again, so edits made since the first attempt are sent
                                // unchecked.
                                showDialog()
                                presenter.create(bindData())
                            }
                        }
                    }, getString(R.string.error_general), getString(R.string.error_internet))
                    dialog.show()
                }
                else {
                    val dialog = DialogPermission(parent, View.OnClickListener {
                        when {
                            it.id == R.id.accept -> {
                                showDialog()
                                presenter.create(bindData())
                            }
                        }
                    }, getString(R.string.error_general), getString(R.string.error_viewing_create))
                    dialog.show()
                }
            }
        }
    }
}
