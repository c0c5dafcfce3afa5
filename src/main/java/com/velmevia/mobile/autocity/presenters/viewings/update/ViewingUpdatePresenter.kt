/*
 * Presenter for updating a viewing: update hands the PropertyInfo to its ViewingUpdateModel, and
 * the model calls back into runOnUIThread with a Status or an Exception, both relayed unchanged to
 * the view.
 */
package com.velmevia.mobile.autocity.presenters.viewings.update

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.presenters.viewings.update.interfaces.IViewingUpdatePresenter
import com.velmevia.mobile.autocity.presenters.viewings.update.interfaces.IViewingUpdateView

import org.ksoap2.serialization.PropertyInfo

class ViewingUpdatePresenter(context: Context) :
    IViewingUpdatePresenter {
    /**
     * Must be assigned before any result arrives, or reading this lateinit property throws.
     */
    lateinit var view: IViewingUpdateView

    private val model: ViewingUpdateModel =
        ViewingUpdateModel(context, this)



    override fun runOnUIThread(response: Status) {
        view.runOnUIThread(response)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)

    }

    override fun update(data: PropertyInfo) {
        model.update(data)
    }

}
