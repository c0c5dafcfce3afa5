/*
 * Pairs a response's Status code with its Data tickets; absent keys leave 0 and an empty list.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Tickets : Serializable {
    @SerializedName("Status")
    var statusCode : Int = 0

    @SerializedName("Data")
    var data : List<Ticket> = ArrayList()

}
