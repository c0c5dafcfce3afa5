/*
 * Forwards client-list requests to ClientsModel and passes its results and errors back to the
 * view.
 */
package com.velmevia.mobile.autocity.presenters.clients

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.presenters.clients.interfaces.IClientsPresenter
import com.velmevia.mobile.autocity.presenters.clients.interfaces.IClientsView

import org.ksoap2.serialization.PropertyInfo

class ClientsPresenter(context: Context): IClientsPresenter {
    /**
     * This is lateinit, so a callback that arrives before setView throws
     * UninitializedPropertyAccessException instead of being ignored.
     */
    private lateinit var view: IClientsView
    private val model = ClientsModel(context, this)

    fun setView(view: IClientsView) { this.view = view }

    /**
     * Both the full client list and the per-user list arrive here.
     */
    override fun runOnUIThread(result: List<Client>) {
        view.runOnUIThread(result)
    }

    override fun clients() {
        model.clients()
    }

    override fun clients(data: PropertyInfo) {
        model.clients(data)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)
    }
}
