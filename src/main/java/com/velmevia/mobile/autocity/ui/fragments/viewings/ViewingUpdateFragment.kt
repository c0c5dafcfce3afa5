/*
 * Shows an editable form for one Viewing, checks that the required fields are filled, and sends
 * the edited values to ViewingUpdatePresenter as an update. newInstance supplies the model, and
 * onCreate restores it from the arguments after recreation. onCreateView injects the presenter and
 * registers this fragment as its view, and onViewCreated fills every field from the model. A save
 * click runs validate, then showDialog, then presenter.update(bindData()), and the presenter's
 * answer comes back through one of the two runOnUIThread methods. bindInfo writes the edited text
 * back into data, so the success broadcast carries the new values.
 */
package com.velmevia.mobile.autocity.ui.fragments.viewings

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
import com.velmevia.mobile.autocity.core.model.doRequest.ViewingRequest
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.utils.DateUtil
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DateMask
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.viewings.update.ViewingUpdatePresenter
import com.velmevia.mobile.autocity.presenters.viewings.update.interfaces.IViewingUpdateView


import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

class ViewingUpdateFragment : BaseFragment(), View.OnClickListener, IViewingUpdateView {

    /**
     * Created on the first showDialog call and reused after that, so a retry shows the same dialog
     * instead of stacking a new one.
     */
    private var dialog: ProgressDialog? = null
    /**
     * The viewing being edited. bindInfo overwrites its fields on every save attempt, so after a
     * failed update it already holds the unsaved edits.
     */
    private lateinit var data: Viewing

    @Inject
    lateinit var presenter: ViewingUpdatePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The isInitialized check keeps the instance set by newInstance. After the system
        // recreates the fragment the lateinit field is empty, so it is read from the arguments;
        // the cast throws if that entry is missing or is not a Viewing.
        if (!this::data.isInitialized) data = requireArguments().getSerializable("com.lanlalor.mobile.framework:viewing_model") as Viewing
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        // Injection must come before any use of presenter. Setting presenter.view makes this
        // fragment the IViewingUpdateView whose runOnUIThread methods report the update result.
        app().viewingSubComponent.inject(this)
        presenter.view = this

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val date = requireView().findViewById<EditText>(R.id.date)
        date.addTextChangedListener(DateMask(date))
        val business = requireView().findViewById<EditText>(R.id.business)
        business.setText(data.client)
        val address = requireView().findViewById<EditText>(R.id.address)
        address.setText(data.address)
        val cuit = requireView().findViewById<EditText>(R.id.cuit)
        cuit.setText(data.cuit)
        val professional = requireView().findViewById<EditText>(R.id.professional)
        professional.setText(data.professional)
        // The !! throws a NullPointerException when the viewing has no day, before any field below
        // is filled.
        val day = data.day!!
        date.setText(DateUtil.formatUI(day, "yyyy-MM-dd", "ddMMyyyy"))
        val paperNumber = requireView().findViewById<EditText>(R.id.paperNumber)
        paperNumber.setText(data.paper)
        val paperNumberOf = requireView().findViewById<EditText>(R.id.paperNumberOf)
        paperNumberOf.setText(data.paperNumberOf)
        val topic = requireView().findViewById<EditText>(R.id.topic)
        topic.setText(data.topic)
        val code = requireView().findViewById<EditText>(R.id.code)
        code.setText(data.code)
        val duration = requireView().findViewById<EditText>(R.id.duration)
        duration.setText(data.duration)
        val assistant = requireView().findViewById<EditText>(R.id.assistant)
        assistant.setText(data.assistants)
        val observation = requireView().findViewById<EditText>(R.id.observation)
        observation.setText(data.observationsUser)
        val saveViewing = requireView().findViewById<Button>(R.id.saveViewing)
        saveViewing.setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home arrow calls dispatchKeyBack, but the result still comes from super rather
            // than true.
            android.R.id.home -> dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        // The !! throws on a null view. Clicks on any id other than saveViewing do nothing.
        when (view!!.id) {
            // The progress dialog opens only after validation passes, so it is never left open by
            // an invalid form; the runOnUIThread callbacks close it.
            R.id.saveViewing -> if (validate()) {
                showDialog()
                presenter.update(bindData())
            }
        }
    }

    /**
     * Reads every field once and builds the request from them, taking idVisit from data and the
     * user id from the session. It then copies the same texts into data. Each call re-reads the
     * current screen, so a retry sends whatever is typed at that moment.
     */
    private fun bindInfo(): ViewingRequest {
        val request = ViewingRequest()
        request.idVisit = data.idVisit
        val business = requireView().findViewById<EditText>(R.id.business)
        request.business = business.text.toString()
        // The !! throws if there is no securityManager.
        request.idUser = securityManager!!.session.userId
        val address = requireView().findViewById<EditText>(R.id.address)
        request.address = address.text.toString()
        val cuit = requireView().findViewById<EditText>(R.id.cuit)
        request.cuit = cuit.text.toString()
        val professional = requireView().findViewById<EditText>(R.id.professional)
        request.professional = professional.text.toString()
        val date = requireView().findViewById<EditText>(R.id.date)
        request.date = DateUtil.formatUI(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd")
        val paperNumber = requireView().findViewById<EditText>(R.id.paperNumber)
        request.paperNumber = paperNumber.text.toString()
        val paperNumberOf = requireView().findViewById<EditText>(R.id.paperNumberOf)
        request.paperNumberOf = paperNumberOf.text.toString()
        val topic = requireView().findViewById<EditText>(R.id.topic)
        request.topic = topic.text.toString()
        val duration = requireView().findViewById<EditText>(R.id.duration)
        request.duration = duration.text.toString()
        val assistant = requireView().findViewById<EditText>(R.id.assistant)
        request.assistant = assistant.text.toString()
        val code = requireView().findViewById<EditText>(R.id.code)
        request.code = code.text.toString()
        val observation = requireView().findViewById<EditText>(R.id.observation)
        request.observationsUser = observation.text.toString()


        // data is changed here, before the server answers. These values reach other screens
        // through the success broadcast, and they stay in data even if the update fails.
        data.client = business.text.toString()
        data.address = address.text.toString()
        data.cuit = cuit.text.toString()
        data.professional = professional.text.toString()
        data.day = DateUtil.formatUI(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd")
        data.paper = paperNumber.text.toString()
        data.paperNumberOf = paperNumberOf.text.toString()
        data.topic = topic.text.toString()
        data.duration = duration.text.toString()
        data.assistants = assistant.text.toString()
        data.code = code.text.toString()
        data.observationsUser = observation.text.toString()

        return request
    }

    /**
     * Used by onClick and by both retry listeners. context!! throws once the fragment is detached
     * from its activity.
     */
    fun bindData(): PropertyInfo {
        return BodyRequest.apply(context!!, bindInfo())
    }

    /**
     * Checks eleven fields in screen order and returns at the first empty one, so only one alert
     * shows at a time. For example, with business and address both empty, only the business
     * message appears. The observation field is never checked and may be sent empty.
     */
    private fun validate(): Boolean {
        val business = requireView().findViewById<EditText>(R.id.business)
        if (business.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_business),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val address = requireView().findViewById<EditText>(R.id.address)
        if (address.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_address),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val cuit = requireView().findViewById<EditText>(R.id.cuit)
        if (cuit.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_address),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val professional = requireView().findViewById<EditText>(R.id.professional)
        if (professional.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_professional),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        // Passing true to contains ignores case, so lower-case m, d or y left in the text also
        // count as incomplete.
        val date = requireView().findViewById<EditText>(R.id.date)
        // Mask placeholder letters left in the field mean the date is incomplete
        if (date.text.isNullOrEmpty() || date.text.contains("M", true) || date.text.contains("D", true) || date.text.contains("Y", true)) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_date),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val paperNumber = requireView().findViewById<EditText>(R.id.paperNumber)
        if (paperNumber.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_paper_number),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val paperNumberOf = requireView().findViewById<EditText>(R.id.paperNumberOf)
        if (paperNumberOf.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_paper_number_of),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val topic = requireView().findViewById<EditText>(R.id.topic)
        if (topic.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_topic),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val code = requireView().findViewById<EditText>(R.id.code)
        if (code.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_code),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val duration = requireView().findViewById<EditText>(R.id.duration)
        if (duration.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_duration),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        val assistant = requireView().findViewById<EditText>(R.id.assistant)
        if (assistant.text.isNullOrEmpty()) {
            Alert.showAlert(parent,
                    getString(R.string.error_general),
                    getString(R.string.error_viewing_assistant),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark)
            return false
        }
        // Reached only when all eleven checked fields hold text and the date has no placeholder
        // letters.
        return true
    }

    /**
     * Does nothing to the local dialog when the fragment is not added. The isShowing check stops a
     * second show when a retry calls this while the dialog is already open. super.showDialog runs
     * in every case.
     */
    override fun showDialog() {
        if (isAdded) {
            if (dialog == null)
                dialog = ProgressDialog(context!!)
            if (!dialog!!.isShowing)
                dialog!!.show()
        }
        super.showDialog()
    }


    /**
     * The dialog is dismissed only while it is showing, so an extra call is harmless.
     * super.dismissDialog runs even when the fragment is not added.
     */
    override fun dismissDialog() {
        if (isAdded) {
            if (dialog != null && dialog!!.isShowing)
                dialog!!.dismiss()
        }
        super.dismissDialog()
    }

    override fun onDestroy() {
        // Closes a showing dialog before the fragment goes away, so its window is not left
        // attached. It is dismissed directly, since dismissDialog skips it once isAdded is false.
        if (dialog != null && dialog!!.isShowing)
            dialog!!.dismiss()
        super.onDestroy()
    }


    companion object {

        /**
         * This is the only place data is supplied. It is also kept in the arguments, from which
         * onCreate reads it back when the system recreates the fragment.
         */
        fun newInstance(data: Viewing) : ViewingUpdateFragment {
            val fragment = ViewingUpdateFragment()
            fragment.data = data
            fragment.arguments = Bundle().apply { putSerializable("com.lanlalor.mobile.framework:viewing_model", data) }
            return fragment
        }

    }

    /**
     * Ignored once the fragment is no longer added or is detached. The work is posted with
     * runOnUiThread, so all UI calls run on the main thread whichever thread calls this. The
     * response is not read.
     */
    override fun runOnUIThread(response: Status) {
        if (isAdded && !isDetached)
            parent!!.runOnUiThread {
                dismissDialog()
                parent!!.sendBroadcast(Intent().apply {
                    action = "com.lanlalor.mobile.framework:viewing_details"
                    putExtra("com.lanlalor.mobile.framework:viewing_model", this@ViewingUpdateFragment.data)
                })
                // The accept button leaves the screen through dispatchKeyBack.
                DialogPermission(parent,
                        View.OnClickListener {
                            when (it.id) {
                                R.id.accept -> dispatchKeyBack()
                            }
                        },
                        getString(R.string.success_viewing_create),
                        getString(R.string.success_viewing_description)).apply {

                    setGif(R.mipmap.report)

                    // The cancel button is turned off on the success dialog.
                    enableCancelButton(false)

                    show()
                }
            }
    }


    /**
     * Both branches offer the same retry and differ only in the message. The type argument is not
     * read. A retry calls showDialog and bindData again without running validate, so edits made
     * since the first attempt are sent unchecked.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached)
            parent!!.runOnUiThread {
                dismissDialog()
                if (e is InternetAccessException) {
                    // Chosen only for InternetAccessException. Every other exception falls to the
                    // general update-error message below.
                    DialogPermission(parent,
                            View.OnClickListener {
                                when (it.id) {
                                    R.id.accept -> {
                                        showDialog()
                                        presenter.update(bindData())
                                    }
                                }
                            },
                            getString(R.string.error_general),
                            getString(R.string.error_internet)).show()
                } else {
                    DialogPermission(parent,
                            View.OnClickListener {
                                when (it.id) {
                                    R.id.accept -> {
                                        showDialog()
                                        presenter.update(bindData())
                                    }
                                }
                            },
                            getString(R.string.error_general),
                            getString(R.string.error_viewing_create)).show()
                }
            }
    }

    /**
     * The fields looked up throughout this fragment must exist in this layout; otherwise
     * findViewById returns null and the calls on its result fail.
     */
    override fun getLayoutResource(): Int {
        return R.layout.fragment_viewing_create
    }
}
