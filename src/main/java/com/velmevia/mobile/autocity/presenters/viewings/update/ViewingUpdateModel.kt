/*
 * Runs a viewing update and routes its outcome back to the presenter. update builds a
 * PutUpdateViewingTask with a callback, gives it the PropertyInfo and starts it. The task answers
 * through one of two runOnUIThread overloads: a Status on success, or an Exception, which is
 * passed on tagged with ErrorResponses.VIEWING_UPDATE.
 */
package com.velmevia.mobile.autocity.presenters.viewings.update

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.workers.viewings.PutUpdateViewingTask
import com.velmevia.mobile.autocity.presenters.viewings.update.interfaces.IViewingUpdatePresenter
import com.velmevia.mobile.prevenapp.presenters.viewings.update.interfaces.IViewingUpdateModel

import org.ksoap2.serialization.PropertyInfo

class ViewingUpdateModel(private var context: Context,
                      private var presenter: IViewingUpdatePresenter) :
    IViewingUpdateModel {
    override fun update(data: PropertyInfo) {
        PutUpdateViewingTask(context, object : BackgroundTaskCallBack<Status> {
            override fun runOnUIThread(result: Status?) {
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.VIEWING_UPDATE)
            }
        }).apply {
            // setData comes before execute so the request data is in place before the task is
            // started.
            setData(data)
            execute()
        }
    }
}
