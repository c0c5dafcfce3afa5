package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An establishment report fills idEstablishment and the dates; a ticket report fills idTicket.
 * Unset keys are left out of the JSON.
 */
class ReportRequest : Serializable {
    @SerializedName("Title")
    var title: String? = null
    @SerializedName("IdEstablishment")
    var idEstablishment: String? = null
    @SerializedName("IdTicket")
    var idTicket: String? = null
    @SerializedName("Email")
    var email: String? = null
    @SerializedName("DateTo")
    var dateTo: String? = null
    @SerializedName("DateFrom")
    var dateFrom: String? = null
}
