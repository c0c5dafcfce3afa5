/*
 * Sits between the ticket-creation view and GenerateTicketModel. Request methods forward straight
 * to the model, and each result callback forwards straight to the matching view method, with no
 * state beyond the two references.
 */
package com.velmevia.mobile.autocity.presenters.tickets.create

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.presenters.tickets.create.interfaces.IGenerateTicketPresenter
import com.velmevia.mobile.autocity.presenters.tickets.create.interfaces.IGenerateTicketView

import org.ksoap2.serialization.PropertyInfo

class GenerateTicketPresenter(context: Context) : IGenerateTicketPresenter {

    /**
     * The model is built here with this presenter as its callback target, so every model reply
     * comes back through this object.
     */
    private var model: GenerateTicketModel = GenerateTicketModel(context, this)
    /**
     * Call setView before any request, because a reply arriving while view is unset throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: IGenerateTicketView

    fun setView(view: IGenerateTicketView) {
        this.view = view
    }

    override fun type() {
        model.type()
    }

    override fun create(data: PropertyInfo) {
        model.create(data)
    }

    override fun area() {
        model.area()
    }

    override fun classification() {
        model.classification()
    }

    /**
     * Errors from all four requests land here, and the ErrorResponses tag is passed on so the view
     * can tell them apart.
     */
    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)
    }

    override fun runOnUIThreadType(result: List<Type>) {
        view.runOnUIThreadType(result)
    }

    override fun runOnUIThread(result: Status) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThreadArea(result: List<Area>) {
        view.runOnUIThreadArea(result)
    }

    override fun runOnUIThreadClassification(result: List<Classification>) {
        view.runOnUIThreadClassification(result)
    }
}
