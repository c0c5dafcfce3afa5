/*
 * Runs a two-field authentication form: the identifier and password fields are checked for
 * emptiness, copied into a LoginRequest, and handed to the injected AuthenticatorPresenter as a
 * SOAP PropertyInfo body. The presenter answers through the two runOnUIThread overloads. Each
 * overload returns early once the fragment is gone, otherwise hides the progress dialog on the UI
 * thread and then either passes the session to AuthenticatorActivity or shows an alert. The
 * presenter must be injected and given this view in onCreateView before any click can reach it.
 * The action bar up arrow is enabled while resumed and cleared when the view is destroyed.
 */
package com.velmevia.mobile.autocity.ui.fragments.authenticator

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageButton


import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.models.Session
import com.lanlalor.framework.views.EditText
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.doRequest.LoginRequest
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorView
import com.velmevia.mobile.autocity.ui.activities.AuthenticatorActivity
import com.google.android.material.textfield.TextInputLayout

import javax.inject.Inject

import org.ksoap2.serialization.PropertyInfo

class SignUpWithDocketFragment : BaseFragment(), IAuthenticatorView, View.OnClickListener {

    @Inject
    lateinit var presenter: AuthenticatorPresenter

    private val TAG = "SignUpFragment"

    private var dialog: ProgressDialog? = null

    /**
     * Injection has to come before setView, because reading the lateinit presenter earlier throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
        app().authenticatorSubComponent.inject(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.signUp).setOnClickListener(this)
    }

    override fun onResume() {
        // The up arrow leads back to the e-mail sign-in (android.R.id.home below).
        parent.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
        parent.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        super.onResume()
    }

    override fun onDestroyView() {
        // Undoes the up indicator set in onResume, so the shared activity action bar does not keep
        // the arrow for the next screen.
        parent.supportActionBar!!.setHomeAsUpIndicator(null)
        parent.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        super.onDestroyView()
    }


    /**
     * The presenter may call this off the main thread; the guard skips work once the fragment is
     * detached, where requireView and getString would throw IllegalStateException.
     */
    override fun runOnUIThread(result: Session) {
        if (!isAdded || isDetached) {
            return
        }

        parent.runOnUiThread {
            // The password passed on is re-read from the field at callback time, not taken from
            // the submitted request.
            dismissDialog()
            (parent as AuthenticatorActivity).finishAuthentication(result, requireView().findViewById<EditText>(R.id.password).text!!.toString())
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (!isAdded || isDetached) {
            return
        }

        parent.runOnUiThread {
            dismissDialog()
            // Only connectivity failures get the internet alert; any other exception shows the
            // user-not-found alert.
            if (e is InternetAccessException) {
                Alert.showAlert(parent,
                        getString(R.string.error_general),
                        getString(R.string.error_internet), R.drawable.ic_internet_off, android.R.color.holo_red_dark)
            } else {
                Alert.showAlert(parent,
                        getString(R.string.error_general),
                        getString(R.string.error_no_found_user), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            }
        }
    }

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.signUp -> {
                parent.hideKeyword()
                // A request is sent, and the dialog shown, only when both fields pass; otherwise
                // the user sees a field error.
                if (validate()) {
                    showDialog()
                    presenter.signUpWithDocket(bind())
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            dispatchKeyBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun validate(): Boolean {
        // Validation stops at the first empty field, so at most one error is shown at a time.
        // Whitespace-only input counts as non-empty and passes.
        if (requireView().findViewById<EditText>(R.id.dni).text.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.parentDni).error = getString(R.string.error_email)
            // The error clears itself after 2000 ms. The isAdded check skips clearing if the
            // fragment was removed in the meantime.
            requireView().findViewById<TextInputLayout>(R.id.parentDni).postDelayed({
                if (isAdded)
                    requireView().findViewById<TextInputLayout>(R.id.parentDni).error = null
            }, 2000)
            return false
        }

        if (requireView().findViewById<EditText>(R.id.password).text.isNullOrEmpty()) {
            requireView().findViewById<TextInputLayout>(R.id.parentPassword).error = getString(R.string.error_password)
            requireView().findViewById<TextInputLayout>(R.id.parentPassword).postDelayed({
                if (isAdded)
                    requireView().findViewById<TextInputLayout>(R.id.parentPassword).error = null
            }, 2000)
            return false
        }

        return true
    }

    private fun bind(): PropertyInfo {
        val model = LoginRequest()

        // The dni field's text is stored in the request's email property.
        model.email = requireView().findViewById<EditText>(R.id.dni).text.toString()
        model.password = requireView().findViewById<EditText>(R.id.password).text.toString()

        return BodyRequest.apply(requireContext(), model)
    }

    override fun showDialog() {
        if (isAdded) {
            // One dialog is created lazily and reused, and the isShowing check keeps repeated taps
            // from showing it twice.
            if (dialog == null) {
                dialog = ProgressDialog(requireContext())
            }
            if (!dialog!!.isShowing) {
                dialog!!.show()
            }
        }
        super.showDialog()

    }

    override fun dismissDialog() {
        if (isAdded) {
            if (dialog != null) {
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
            }
        }
        super.dismissDialog()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_authenticator_sign_up_with_docket

    override fun onDestroy() {
        // A dialog still on screen when the fragment is destroyed is dismissed here.
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dismissDialog()
            }
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Takes no arguments, so the fragment carries no initial state.
         */
        fun newInstance() = SignUpWithDocketFragment()
    }
}
