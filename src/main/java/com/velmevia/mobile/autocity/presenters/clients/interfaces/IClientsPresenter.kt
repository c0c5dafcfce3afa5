/*
 * Presenter contract for clients: it accepts both load requests, receives the resulting Client
 * list through runOnUIThread, and inherits BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.clients.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Client
import org.ksoap2.serialization.PropertyInfo

interface IClientsPresenter: BaseException {
    fun clients()
    fun clients(data: PropertyInfo)

    fun runOnUIThread(result: List<Client>)
}
