/*
 * The single request a solution model handles, taking a ksoap2 PropertyInfo payload.
 */
package com.velmevia.mobile.autocity.presenters.tickets.solutions.intefaces

import org.ksoap2.serialization.PropertyInfo

interface ISoluctionsTicketModel {

    fun solution(data: PropertyInfo)
}
