/*
 * Envelope of a Status code and a list of Establishment, which stays empty when Data is not
 * present.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Establishments : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    var data: List<Establishment> = ArrayList()
}
