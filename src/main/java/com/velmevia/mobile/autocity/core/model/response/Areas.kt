/*
 * Response envelope with an Int status code and a list of Area, left empty when Data is absent.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Areas : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    var data: List<Area> = ArrayList()
}
