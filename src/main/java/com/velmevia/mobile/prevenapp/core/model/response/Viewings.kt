/*
 * Maps a server response whose Status and Data keys fill a status code and a list of Viewing
 * records.
 */
package com.velmevia.mobile.prevenapp.core.model.response

import com.velmevia.mobile.autocity.core.model.response.Viewing
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

class Viewings : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0

    /**
     * Starts as an empty list rather than null.
     */
    @SerializedName("Data")
    var data: List<Viewing> = ArrayList()
}
