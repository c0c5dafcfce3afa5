/*
 * Gson model of a ticket, with section, type, text fields, user, image and ticket id held as
 * nullable strings and the classification held as an Int.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketRequest : Serializable {

    @SerializedName("IdSection")
    var idSection: String? = null

    @SerializedName("IdType")
    var idType: String? = null

    /**
     * Being a primitive Int defaulting to 0, the classification is always serialized, unlike the
     * string fields, which are dropped while null.
     */
    @SerializedName("IdClasification")
    var idClassification: Int = 0

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("User")
    var user: String? = null

    @SerializedName("Observations")
    var observations: String? = null

    @SerializedName("ActionProposed")
    var actionProposed: String? = null

    @SerializedName("IdTicket")
    var idTicket: String? = null

    @SerializedName("Image")
    var image: String? = null
}
