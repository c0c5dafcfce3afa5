/*
 * Shows DialogPermission popups for network and request errors. showDialogError sends any
 * InternetAccessException to the private internet dialog. For other exceptions it picks a
 * description string by ErrorResponses value and passes it to showAlertSingle. The public
 * showDialogInternet is the version used when there is no click listener.
 */
package com.velmevia.mobile.autocity.core.utils

import android.content.Context
import android.view.View

import com.lanlalor.framework.exceptions.InternetAccessException
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.view.DialogPermission

object DialogUtil {

    private fun showAlertSingle(
        context: Context,
        callBack: View.OnClickListener?,
        title: String,
        discription: String,
        type: Int
    ) {
        // The caller resolves the title and description before this call; type is a drawable
        // resource id passed on to setGif.
        val dialog: DialogPermission = DialogPermission(context, callBack, title, discription)
        dialog.setGif(type)
        dialog.show()
    }

    /**
     * Reached only through showDialogError. It forwards the caller's callBack to DialogPermission,
     * unlike the public overload below, which passes null.
     */
    private fun showDialogInternet(context: Context, callBack: View.OnClickListener?) {
        val title: String = context.getString(R.string.error_general)
        val discription: String = context.getString(R.string.error_internet)
        val dialog: DialogPermission = DialogPermission(context, callBack, title, discription)
        dialog.setGif(R.mipmap.internet)
        dialog.show()
    }

    fun showDialogInternet(context: Context) {
        val title: String = context.getString(R.string.error_general)
        val discription: String = context.getString(R.string.error_internet)
        // No listener is passed, and enableCancelButton(false) is applied before show() so the
        // setting is in place when the dialog appears.
        val dialog: DialogPermission = DialogPermission(context, null, title, discription)
        dialog.setGif(R.mipmap.internet)
        dialog.enableCancelButton(false)
        dialog.show()
    }

    fun showDialogError(
        context: Context,
        callBack: View.OnClickListener?,
        exception: Exception,
        typeError: ErrorResponses
    ) {
        // The exception type takes priority over typeError: an InternetAccessException always
        // shows the internet message, whatever typeError says.
        if (exception is InternetAccessException) {
            showDialogInternet(context, callBack)
        } else {
            // Each branch changes only the description string; the error_general title, the
            // caller's listener and the internet image are the same in every branch.
            when (typeError) {
                ErrorResponses.SIGN_UP -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_no_found_user)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.CLIENTS -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_clients)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.ESTABLISH -> {
                    val title: String = context.getString(R.string.error_general)
                    // ESTABLISH shows the same error_clients description as CLIENTS.
                    val discription: String = context.getString(R.string.error_clients)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.TICKET -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_ticket)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.TICKET_DETAILS -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_ticket_details)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.TYPE -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_ticket_create_type_ws)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.AREA -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_ticket_create_area_ws)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                ErrorResponses.CLASSIFICATION -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String =
                        context.getString(R.string.error_ticket_classification_ws)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
                else -> {
                    val title: String = context.getString(R.string.error_general)
                    val discription: String = context.getString(R.string.error_try_again)
                    showAlertSingle(context, callBack, title, discription, R.mipmap.internet)
                }
            }
        }
    }
}
