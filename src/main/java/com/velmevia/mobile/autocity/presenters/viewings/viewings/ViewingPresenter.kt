/*
 * Presenter for loading viewings: viewing asks its ViewingModel to fetch with the given
 * PropertyInfo, and the model's result list or exception is relayed unchanged to the view.
 */
package com.velmevia.mobile.autocity.presenters.viewings.viewings

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.autocity.presenters.viewings.viewings.interfaces.IViewingPresenter
import com.velmevia.mobile.autocity.presenters.viewings.viewings.interfaces.IViewingView

import org.ksoap2.serialization.PropertyInfo

class ViewingPresenter(private val context: Context) : IViewingPresenter {
    lateinit var view: IViewingView

    /**
     * Built during construction with this presenter, so the two hold references to each other and
     * the model's callbacks land in the runOnUIThread methods below.
     */
    private val model: ViewingModel =
        ViewingModel(context, this)

    override fun runOnUIThread(result: List<Viewing>) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)

    }

    override fun viewing(data: PropertyInfo) {
        model.viewings(data)
    }
}
