/*
 * Starts one background task per request (ticket types, ticket classifications or a ticket update)
 * and sends each task's outcome to the presenter. Every task gets an anonymous callback. Its
 * success branch passes the result on, and its failure branch tags the exception with an
 * ErrorResponses value naming the request, so the view can tell which call failed. Only the update
 * takes a payload, and it is set on the task before execute.
 */
package com.velmevia.mobile.autocity.presenters.tickets.update

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.core.workers.tickets.create.GetClassificationTask
import com.velmevia.mobile.autocity.core.workers.tickets.create.GetTypesTask
import com.velmevia.mobile.autocity.core.workers.tickets.update.PutUpdateTicketsTask
import com.velmevia.mobile.autocity.presenters.tickets.update.interfaces.IUpdateTicketModel
import com.velmevia.mobile.autocity.presenters.tickets.update.interfaces.IUpdateTicketPresenter

import org.ksoap2.serialization.PropertyInfo

class UpdateTicketModel(private var context: Context, private var presenter: IUpdateTicketPresenter) : IUpdateTicketModel {

    override fun type() {
        GetTypesTask(context, object : BackgroundTaskCallBack<List<Type>> {
            override fun runOnUIThread(result: List<Type>?) {
                // The non-null assertion means a null result from the task throws
                // NullPointerException here and never reaches the presenter.
                presenter.runOnUIThreadType(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.TYPE)
            }
        }).execute()
    }

    override fun update(data: PropertyInfo) {
        val task = PutUpdateTicketsTask(context, object : BackgroundTaskCallBack<Status> {
            override fun runOnUIThread(result: Status?) {
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.UPDATE)
            }
        })
        // The payload is set before execute so the task already holds it when it starts.
        task.setData(data)
        task.execute()
    }

    override fun classification() {
        GetClassificationTask(context, object : BackgroundTaskCallBack<List<Classification>> {
            override fun runOnUIThread(result: List<Classification>?) {
                presenter.runOnUIThreadClassification(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.CLASSIFICATION)
            }
        }).execute()
    }
}
