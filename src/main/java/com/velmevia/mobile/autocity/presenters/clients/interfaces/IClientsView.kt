/*
 * View contract for clients: it receives the loaded Client list, plus the error callback inherited
 * from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.clients.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Client

interface IClientsView: BaseException {
    fun runOnUIThread(result: List<Client>)
}
