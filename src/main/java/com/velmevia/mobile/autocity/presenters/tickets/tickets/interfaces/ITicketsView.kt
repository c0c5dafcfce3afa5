/*
 * A ticket screen implements this to receive either one Ticket or a list of them, plus whatever
 * BaseException declares.
 */
package com.velmevia.mobile.autocity.presenters.tickets.tickets.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Ticket

interface ITicketsView : BaseException {
    fun runOnUIThread(result: Ticket)
    fun runOnUIThread(result: List<Ticket>)
}
