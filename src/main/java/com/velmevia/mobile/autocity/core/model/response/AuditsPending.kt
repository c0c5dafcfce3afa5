/*
 * Envelope of a Status code and a list of AuditPending items, left empty when the Data key is
 * absent.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuditsPending : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    var data: List<AuditPending> = ArrayList()
}
