/*
 * Loads client lists in the background and passes each outcome to the presenter. clients() starts
 * a task with no request data, while clients(data) first sets the PropertyInfo on a lookup task
 * keyed by user id. Both report a List of Client on success, or an exception tagged
 * ErrorResponses.CLIENTS on failure, so the presenter cannot tell which of the two produced a
 * result.
 */
package com.velmevia.mobile.autocity.presenters.clients

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Client
import com.velmevia.mobile.autocity.core.workers.home.GetClientsByUserIdTask
import com.velmevia.mobile.autocity.core.workers.home.GetClientsTask
import com.velmevia.mobile.autocity.presenters.clients.interfaces.IClientsModel
import com.velmevia.mobile.autocity.presenters.clients.interfaces.IClientsPresenter

import org.ksoap2.serialization.PropertyInfo

class ClientsModel(private val context: Context,
                   private var presenter: IClientsPresenter): IClientsModel {

    override fun clients() {
        GetClientsTask(context, object : BackgroundTaskCallBack<List<Client>> {
                override fun runOnUIThread(response: List<Client>?) {
                    presenter.runOnUIThread(response!!)
                }

                override fun runOnUIThread(e: Exception?) {
                    presenter.runOnUIThread(e!!, ErrorResponses.CLIENTS)
                }
            }).apply {
                execute()
            }
    }

    override fun clients(data: PropertyInfo) {
        GetClientsByUserIdTask(context, object : BackgroundTaskCallBack<List<Client>> {
                override fun runOnUIThread(response: List<Client>?) {
                    presenter.runOnUIThread(response!!)
                }

                override fun runOnUIThread(e: Exception?) {
                    presenter.runOnUIThread(e!!, ErrorResponses.CLIENTS)
                }
            }).apply {
                // Here the request is assigned through a property rather than setData, and this
                // happens inside apply before execute starts the task.
                this.data = data
                execute()
            }
    }
}
