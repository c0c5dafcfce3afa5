/*
 * Response carrying only the Int Status code, which is 0 when the key is missing.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Status : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
}
