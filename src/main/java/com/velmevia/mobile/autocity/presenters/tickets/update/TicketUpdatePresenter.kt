/*
 * Sits between an update-ticket view and UpdateTicketModel. Type, classification and update
 * requests go down to the model, and each result or error comes straight back up to the view. The
 * presenter builds its own model and gives it this presenter as the callback target, so results
 * pass through here before reaching the view. setView must run before any result arrives, because
 * every callback reads the view.
 */
package com.velmevia.mobile.autocity.presenters.tickets.update

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.presenters.tickets.update.interfaces.IUpdateTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.update.interfaces.IUpdateTicketView

import org.ksoap2.serialization.PropertyInfo

class TicketUpdatePresenter(context: Context) : IUpdateTicketPresenter {


    /**
     * This is lateinit, so a callback that runs before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: IUpdateTicketView
    private val model = UpdateTicketModel(context, this)

    fun setView(view: IUpdateTicketView) {
        this.view = view
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        this.view.runOnUIThread(e, type)
    }

    override fun runOnUIThreadType(result: List<Type>) {
        this.view.runOnUIThreadType(result)
    }

    override fun runOnUIThreadClassification(result: List<Classification>) {
        this.view.runOnUIThreadClassification(result)
    }

    override fun runOnUIThread(result: Status) {
        this.view.runOnUIThread(result)
    }

    override fun type() {
        this.model.type()
    }

    override fun update(data: PropertyInfo) {
        this.model.update(data)
    }

    override fun classification() {
        this.model.classification()
    }
}
