/*
 * Envelope whose Data list holds Classification items, not ratings objects, next to the Status
 * code; it stays empty if Data is absent.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Ratings : Serializable {

    @SerializedName("Status")
    var statusCode: Int = 0

    @SerializedName("Data")
    var data: List<Classification> = ArrayList()
}
