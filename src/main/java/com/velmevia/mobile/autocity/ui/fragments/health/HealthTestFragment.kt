/*
 * Runs a health self-check form in which the user enters a temperature and an optional contact
 * zone, answers four yes/no radio groups and ticks a terms checkbox that shows or hides the send
 * button. A send click first runs validate, then shows a progress dialog and passes the presenter
 * two objects read from the same views: a PropertyInfo made by BodyRequest.apply from a
 * HealthTestRequest, and a Health. The presenter is lateinit and is injected in onCreateView, so
 * that must happen before any send click reaches onClick. Results come back through the two
 * runOnUIThread overloads, which close the dialog and show a success or error dialog.
 */
package com.velmevia.mobile.autocity.ui.fragments.health

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.AppCompatCheckBox

import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.views.Button
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.HealthTestRequest
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.DialogPermission
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.di.components.DaggerHealthTestComponent
import com.velmevia.mobile.autocity.di.module.HealthModule
import com.velmevia.mobile.autocity.presenters.health.HealthPresenter
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthView

import java.net.HttpURLConnection
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_health_test.*

import org.ksoap2.serialization.PropertyInfo

class HealthTestFragment : BaseFragment(), View.OnClickListener, IHealthView {

    /**
     * Created on the first send by showDialog and then reused, so it stays null until the user has
     * sent once.
     */
    private var dialog: ProgressDialog? = null

    /**
     * Set by the Dagger component built in onCreateView, whose HealthModule receives this fragment
     * as its view.
     */
    @Inject
    lateinit var presenter: HealthPresenter

    companion object {
        fun newInstance(): HealthTestFragment {
            return HealthTestFragment()
        }
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // Needed so onCreateOptionsMenu is called and the alarm menu is shown.
        setHasOptionsMenu(true)
        DaggerHealthTestComponent.builder()
            .healthModule(HealthModule(requireContext(), this))
            .build()
            .inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Checkbox
        requireView().findViewById<AppCompatCheckBox>(R.id.termAndConditions)
            .setOnCheckedChangeListener { _, isChecked ->
                val button = requireView().findViewById<Button>(R.id.sendTest)
                // INVISIBLE, unlike GONE, keeps the button's space in the layout, so toggling the
                // checkbox does not shift the form.
                when (isChecked) {
                    true -> button.visibility = View.VISIBLE
                    false -> button.visibility = View.INVISIBLE
                }
            }

        // Click event of button
        requireView().findViewById<Button>(R.id.sendTest).setOnClickListener(this)
        // Navigate to Goverment WebPage
        requireView().findViewById<Button>(R.id.goToUrlGov).setOnClickListener(this)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_health_test
    }

    override fun onResume() {
        // The title and back arrow are set only when both the parent and its action bar exist;
        // otherwise nothing changes.
        parent?.let {
            it.supportActionBar?.let { appBar ->
                setTitle(getString(R.string.health_test))
                it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_alarm, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves like the back key.
            android.R.id.home -> dispatchKeyBack()
            R.id.navAlarm -> {
                // Open the system alarm clock only if an app can handle it
                val intent = Intent("android.intent.action.SET_ALARM")
                if (intent.resolveActivity(parent.packageManager) != null)
                    startActivity(intent)
            }
        }
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.sendTest -> {
                // If validation fails, validate has already shown an alert, and neither the dialog
                // nor the request is started.
                if (validate()) {
                    showDialog()
                    // Both builders read the views again after validate, so the temperature text
                    // here is known to parse as a number in range.
                    presenter.health(bind(), bindHealth())
                }
            }
            R.id.goToUrlGov ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.argentina.gob.ar/salud/coronavirus-COVID-19/zonas-definidas-transmision-local")
                    )
                )
        }
    }

    /**
     * Each radio group gives 1 when its Yes button is checked and 0 otherwise. Because validate
     * requires a choice, 0 means No. For example, lostTaste set to Yes gives nose = 1. The
     * temperature is sent as the raw text, such as "36.5", and an empty contact zone becomes "0".
     */
    private fun bind(): PropertyInfo {
        val healthTestRequest = HealthTestRequest()
        healthTestRequest.name = securityManager.session.name
        healthTestRequest.temperature = temperature.text.toString()
        healthTestRequest.contactZone =
            if (contactZone.text.toString() != null &&
                contactZone.text.isNullOrEmpty().not()
            )
                contactZone.text.toString()
            else
                "0"

        healthTestRequest.cough =
            if (soreThroat.checkedRadioButtonId == R.id.soreThroatYes) 1 else 0
        healthTestRequest.shortnessBreath =
            if (respiratoryDistress.checkedRadioButtonId == R.id.respiratoryDistressYes) 1 else 0
        healthTestRequest.nose =
            if (lostTaste.checkedRadioButtonId == R.id.lostTasteYes) 1 else 0
        healthTestRequest.contact =
            if (hasContact.checkedRadioButtonId == R.id.hasContactYes) 1 else 0

        // The wrapped result, built with the fragment's context, is what presenter.health receives
        // as its first argument.
        return BodyRequest.apply(requireContext(), healthTestRequest)
    }

    /**
     * Uses the same radio-to-0/1 mapping as bind but sets no contact zone, and returns the Health
     * object without wrapping it.
     */
    private fun bindHealth(): Health {
        val health = Health()
        health.name = securityManager.session.name
        health.temperature = temperature.text.toString()
        health.cough =
            if (soreThroat.checkedRadioButtonId == R.id.soreThroatYes) 1 else 0
        health.shortnessBreath =
            if (respiratoryDistress.checkedRadioButtonId == R.id.respiratoryDistressYes) 1 else 0
        health.nose =
            if (lostTaste.checkedRadioButtonId == R.id.lostTasteYes) 1 else 0
        health.contact =
            if (hasContact.checkedRadioButtonId == R.id.hasContactYes) 1 else 0

        return health
    }

    override fun showDialog() {
        // The isAdded check comes before context!!, which would throw on a detached fragment. The
        // isShowing check keeps repeated sends from stacking a second show on the same dialog.
        if (isAdded) {
            if (dialog == null)
                dialog = ProgressDialog(context!!)
            if (dialog!!.isShowing.not())
                dialog!!.show()
        }
        super.showDialog()
    }

    override fun dismissDialog() {
        // Like showDialog, this does nothing to the dialog once the fragment is no longer added,
        // which is why onDestroy closes it itself.
        if (isAdded) {
            if (dialog != null)
                if (dialog!!.isShowing)
                    dialog!!.dismiss()
        }
        super.dismissDialog()
    }

    override fun onDestroy() {
        // The dialog is closed before the fragment is destroyed, and only when it is still on
        // screen. It is dismissed directly, since dismissDialog skips it once isAdded is false.
        if (dialog != null)
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        super.onDestroy()
    }

    private fun validate(): Boolean {
        // Empty input gets its own message before the range check, so the user is told the field
        // is missing rather than out of range.
        if (temperature.text == null || temperature.text.isNullOrEmpty()) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_health_temperature),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }

        // Bounds are inclusive and parsed as Float: 34 and 44 pass, 33.9 and 44.1 are rejected.
        // Text that is no number, such as a lone ".", is rejected too and never reaches toFloat().
        if (temperature.text.toString().toFloatOrNull() == null ||
            temperature.text.toString().toFloat() < 34 || temperature.text.toString()
                .toFloat() > 44
        ) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_health_temperature_range),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }

        // View.NO_ID means no button in that group is checked, so all four questions must be
        // answered before sending.
        if (soreThroat.checkedRadioButtonId == View.NO_ID || respiratoryDistress.checkedRadioButtonId == View.NO_ID || lostTaste.checkedRadioButtonId == View.NO_ID || hasContact.checkedRadioButtonId == View.NO_ID) {
            Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_health_radio),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
            return false
        }
        return true
    }

    override fun runOnUIThread(result: Status) {
        // Results that arrive after the fragment has left its activity are dropped, so no dialog
        // is shown for a screen that is gone.
        if (isAdded && isDetached.not()) {
            dismissDialog()
            // Only status 200 counts as success. Any other code, such as 201 or 500, falls through
            // to the send-test error alert.
            if (result.statusCode == HttpURLConnection.HTTP_OK) {

                DialogPermission(
                    parent,
                    View.OnClickListener {
                        when (it.id) {
                            // Tapping the view with id accept leaves the screen the same way as
                            // the back key, and other ids are ignored.
                            R.id.accept -> dispatchKeyBack()
                        }
                    },
                    getString(R.string.success_general),
                    getString(R.string.success_health)
                ).apply {
                    this.setGif(R.mipmap.health)
                    this.enableCancelButton(false)
                }.show()
            } else {
                Alert.showAlert(
                    parent,
                    getString(R.string.error_general),
                    getString(R.string.error_health_send_test),
                    R.drawable.ic_cancel,
                    android.R.color.holo_red_dark
                )
            }
        }
    }

    /**
     * The type argument is not read. An InternetAccessException gets the internet-off icon and
     * message, and every other exception gets the generic send-test error.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && isDetached.not()) {
            dismissDialog()
            if (e is InternetAccessException)
                Alert.showAlert(
                    parent,
                    getString(R.string.error_general),
                    getString(R.string.error_internet),
                    R.drawable.ic_internet_off,
                    android.R.color.holo_red_dark
                )
            else Alert.showAlert(
                parent,
                getString(R.string.error_general),
                getString(R.string.error_health_send_test),
                R.drawable.ic_cancel,
                android.R.color.holo_red_dark
            )
        }
    }
}
