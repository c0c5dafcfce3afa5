package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * From the service: url to download. After the download: path of the local file.
 */
class Pdf : Serializable {
    @SerializedName("Url")
    var url: String? = null
    @SerializedName("Path")
    var path: String? = null
    @SerializedName("Status")
    var statusCode: Int = 0
}
