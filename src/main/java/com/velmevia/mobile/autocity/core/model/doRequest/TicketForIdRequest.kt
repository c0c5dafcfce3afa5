/*
 * Carries a single ticket id string, which Gson omits while it is null.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketForIdRequest : Serializable {
    @SerializedName("IdTicket")
    var idTicket: String? = null
}
