package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * getData is a function because GetTicketsDetailsTask calls it by that name; it throws when the
 * answer carried no Data.
 */
class TicketDetails : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    private var data: Ticket? = null

    fun getData(): Ticket = data!!
}
