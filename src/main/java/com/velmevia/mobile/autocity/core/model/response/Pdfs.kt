/*
 * Gson wrapper with a status code and a single Pdf under Data.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Pdfs : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    var data: Pdf? = null
}
