/*
 * Envelope pairing the Status code with a list of Audit rows, left empty if Data is missing.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Audits : Serializable {

    @SerializedName("Status")
    var statusCode: Int = 0

    @SerializedName("Data")
    var data: List<Audit> = ArrayList()
}
