/*
 * Runs one PostCreateViewingTask per create call and hands it the SOAP payload before execute. It
 * passes the returned Status to the presenter, or passes the exception tagged
 * ErrorResponses.VIEWING_CREATE.
 */
package com.velmevia.mobile.autocity.presenters.viewings.create

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.workers.viewings.PostCreateViewingTask
import com.velmevia.mobile.autocity.presenters.viewings.create.interfaces.IViewingCreateModel
import com.velmevia.mobile.autocity.presenters.viewings.create.interfaces.IViewingCreatePresenter

import org.ksoap2.serialization.PropertyInfo

class ViewingCreateModel(private var context: Context, private var presenter: IViewingCreatePresenter) : IViewingCreateModel {
    override fun create(data: PropertyInfo) {
        val task = PostCreateViewingTask(context, object: BackgroundTaskCallBack<Status> {
            override fun runOnUIThread(result: Status?) {
                // A null Status throws NullPointerException here and never reaches the presenter.
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.VIEWING_CREATE)
            }
        })
        // The payload is set before execute so the task holds it when it starts.
        task.setData(data)
        task.execute()
    }
}
