/*
 * Collects an email and password, rejects either one if it is empty, and passes a ksoap2
 * PropertyInfo body built from them to the injected presenter while a progress dialog is shown.
 * The presenter answers through the two runOnUIThread callbacks. Each callback dismisses the
 * dialog on the UI thread, then either passes the session and the typed password to the host
 * activity or shows an error alert. onCreateView must inject the presenter and register the view
 * before any click can use it. A second button pushes another sign-up fragment onto the back
 * stack.
 */
package com.velmevia.mobile.autocity.ui.fragments.authenticator

import android.os.Bundle
import android.view.View


import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.flow.FlowFragment
import com.velmevia.mobile.autocity.core.model.doRequest.LoginRequest
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.core.view.Alert
import com.velmevia.mobile.autocity.core.view.ProgressDialog
import com.velmevia.mobile.autocity.presenters.authenticator.AuthenticatorPresenter
import com.velmevia.mobile.autocity.presenters.authenticator.interfaces.IAuthenticatorView
import com.velmevia.mobile.autocity.ui.activities.AuthenticatorActivity

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_authenticator_sign_up.*

import org.ksoap2.serialization.PropertyInfo

class SignUpFragment : BaseFragment(), IAuthenticatorView, View.OnClickListener {

    @Inject
    lateinit var presenter: AuthenticatorPresenter

    private var dialog: ProgressDialog? = null

    private val TAG = "SignUpFragment"


    companion object {
        fun newInstance(): SignUpFragment
            = SignUpFragment()
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // Injection has to come before setView, because presenter is lateinit and throws if it is
        // read before it is assigned.
        app().authenticatorSubComponent.inject(this)
        presenter.setView(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        signUp.setOnClickListener(this)
        signUpWithDocket.setOnClickListener(this)
    }

    override fun runOnUIThread(result: Session) {
        // The result is dropped once the fragment is gone, because parent, the text fields and
        // getString all need an attached fragment.
        if (isAdded && !isDetached) {
            // The callback can arrive off the main thread, so the dialog and activity work is
            // moved onto the UI thread.
            parent.runOnUiThread {
                dismissDialog()

                (parent as AuthenticatorActivity).finishAuthentication(result, password.text!!.toString())
            }
        }
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        if (isAdded && !isDetached) {
            parent.runOnUiThread {
                dismissDialog()

                // Only InternetAccessException gets the connectivity message. Any other exception
                // gets the user-not-found message, whatever the type argument is.
                if (e is InternetAccessException)
                    Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_internet), R.drawable.ic_internet_off, android.R.color.holo_red_dark)
                else
                    Alert.showAlert(parent, getString(R.string.error_general), getString(R.string.error_no_found_user), R.drawable.ic_cancel, android.R.color.holo_red_dark)
            }
        }
    }

    override fun onClick(view: View?)
    {
        // A null view makes this throw.
        when(view!!.id)
        {
            R.id.signUp ->  {
                parent.hideKeyword()
                if (validate())
                {
                    showDialog()
                    presenter.signUp(bind())
                }
            }

            R.id.signUpWithDocket -> {
                parent.hideKeyword()
                FlowFragment.moveToWithStackAndAnimation(requireFragmentManager(), SignUpWithDocketFragment.newInstance())
            }

            else -> {}
        }
    }

    private fun validate(): Boolean
    {
        // Email is checked before password and the method returns at the first failure, so if both
        // fields are empty only the email error shows.
        if (email.text == null || email.text!!.isEmpty())
        {
            parentEmail.error = getString(R.string.error_email)

            // The error clears itself after 2000 ms. The isAdded check skips this if the fragment
            // has been removed in the meantime.
            parentEmail.postDelayed({
                if (isAdded)
                    parentEmail.error = null
            }, 2000)

            return false
        }

        if (password.text == null || password.text!!.isEmpty())
        {
            parentPassword.error = getString(R.string.error_password)

            parentPassword.postDelayed({
                if (isAdded)
                    parentPassword.error = null
            }, 2000)

            return false
        }

        return true
    }

    private fun bind(): PropertyInfo
    {
        val request = LoginRequest()

        request.email = email.text.toString()
        request.password = password.text.toString()


        // Throws if the fragment has no context.
        return BodyRequest.apply(context!!, request)
    }

    override fun showDialog() {
        if (isAdded)
        {
            // The dialog is created once and reused. The isShowing check keeps repeated taps from
            // showing it twice.
            if (dialog == null)
                dialog = ProgressDialog(context!!)

            if (dialog!!.isShowing.not())
                dialog!!.show()
        }

        // The base class is called even when the fragment is not added.
        super.showDialog()
    }

    override fun dismissDialog() {
        if (isAdded && dialog != null)
        {
            if (dialog!!.isShowing)
                dialog!!.dismiss()
        }

        // The base class is called even when no dialog exists.
        super.dismissDialog()
    }

    override fun onDestroy()
    {
        // A dialog that is still visible is dismissed before the fragment is destroyed.
        if (dialog != null && dialog!!.isShowing)
            dismissDialog()

        super.onDestroy()
    }

    override fun getLayoutResource(): Int = R.layout.fragment_authenticator_sign_up

}
