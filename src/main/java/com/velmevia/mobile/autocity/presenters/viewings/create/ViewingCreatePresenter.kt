/*
 * Sends viewing-creation requests to its own ViewingCreateModel and passes the resulting Status or
 * tagged error back to the view. setView has to be called before any result comes in.
 */
package com.velmevia.mobile.autocity.presenters.viewings.create

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.presenters.viewings.create.interfaces.IViewingCreatePresenter
import com.velmevia.mobile.autocity.presenters.viewings.create.interfaces.IViewingCreateView

import org.ksoap2.serialization.PropertyInfo

class ViewingCreatePresenter(private var context: Context) : IViewingCreatePresenter {

    /**
     * This is lateinit, so a callback that runs before setView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: IViewingCreateView
    /**
     * The model is built with this presenter as its callback target, so its results come back
     * through the methods below.
     */
    private val model = ViewingCreateModel(context, this)

    fun setView(view: IViewingCreateView) {
        this.view = view
    }

    override fun runOnUIThread(response: Status) {
        this.view.runOnUIThread(response)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        this.view.runOnUIThread(e, type)
    }

    override fun create(data: PropertyInfo) {
        this.model.create(data)
    }
}
