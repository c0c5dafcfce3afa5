/*
 * Fetches the lookup lists used to create a ticket (types, areas, classifications) and submits the
 * ticket itself, each as a separate background task. Every method builds a new task with its own
 * callback and starts it, so calls are independent and can overlap. Only create takes input.
 * Results go to a presenter callback chosen per data type, while errors share one callback but
 * carry an ErrorResponses tag naming the failed request.
 */
package com.velmevia.mobile.autocity.presenters.tickets.create

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Area
import com.velmevia.mobile.autocity.core.model.response.Classification
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Type
import com.velmevia.mobile.autocity.core.workers.tickets.create.GetAreasTask
import com.velmevia.mobile.autocity.core.workers.tickets.create.GetClassificationTask
import com.velmevia.mobile.autocity.core.workers.tickets.create.GetTypesTask
import com.velmevia.mobile.autocity.core.workers.tickets.create.PostCreateTicketsTask
import com.velmevia.mobile.autocity.presenters.tickets.create.interfaces.IGenerateTicketModel
import com.velmevia.mobile.autocity.presenters.tickets.create.interfaces.IGenerateTicketPresenter

import org.ksoap2.serialization.PropertyInfo

class GenerateTicketModel(private val context: Context, private var presenter: IGenerateTicketPresenter) :
    IGenerateTicketModel {

    override fun type() {
        // Types arrive at runOnUIThreadType because overloading runOnUIThread on List<Type>,
        // List<Area> and List<Classification> would clash after JVM type erasure, so each list has
        // its own method name.
        val task = GetTypesTask(context, object : BackgroundTaskCallBack<List<Type>> {

            override fun runOnUIThread(result: List<Type>?) {
                presenter.runOnUIThreadType(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                // On failure the exception is tagged TYPE, which lets the presenter's shared error
                // callback tell which request failed.
                presenter.runOnUIThread(e!!, ErrorResponses.TYPE)
            }
        })

        task.execute()
    }

    override fun create(data: PropertyInfo) {
        // Creation is the only call with a Status result, and that result goes to the plain
        // runOnUIThread overload.
        val task = PostCreateTicketsTask(context, object : BackgroundTaskCallBack<Status> {

            override fun runOnUIThread(result: Status?) {
                presenter.runOnUIThread(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.CREATE)
            }
        })
        // The ticket data is handed to the task before it is started.
        task.setData(data)
        task.execute()
    }

    override fun area() {
        val task = GetAreasTask(context, object : BackgroundTaskCallBack<List<Area>> {

            override fun runOnUIThread(result: List<Area>?) {
                presenter.runOnUIThreadArea(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.AREA)
            }
        })
        task.execute()
    }

    override fun classification() {
        val task = GetClassificationTask(context, object : BackgroundTaskCallBack<List<Classification>> {

            override fun runOnUIThread(result: List<Classification>?) {
                presenter.runOnUIThreadClassification(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.CLASSIFICATION)
            }
        })
        task.execute()
    }
}
