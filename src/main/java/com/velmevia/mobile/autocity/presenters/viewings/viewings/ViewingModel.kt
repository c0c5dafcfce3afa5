/*
 * Fetches viewings and routes the outcome to ViewingPresenter. viewings builds a GetViewingTask
 * with a callback, gives it the PropertyInfo and starts it. The task answers with a list of
 * Viewing, or with an Exception that is passed on tagged ErrorResponses.VIEWING.
 */
package com.velmevia.mobile.autocity.presenters.viewings.viewings

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.velmevia.mobile.autocity.core.workers.viewings.GetViewingTask
import com.velmevia.mobile.prevenapp.presenters.viewings.viewings.interfaces.IViewingModel

import org.ksoap2.serialization.PropertyInfo

class ViewingModel(
    private var context: Context,
    private var presenter: ViewingPresenter
) :
    IViewingModel {
    override fun viewings(data: PropertyInfo) {
        GetViewingTask(context, object :
            BackgroundTaskCallBack<List<Viewing>> {
            override fun runOnUIThread(result: List<Viewing>?) {
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.VIEWING)
            }
        }).apply {
            setData(data)
            execute()
        }
    }
}
