/*
 * Gathers fourteen nullable string fields for Gson, from paper numbering, code and topic to user,
 * client, duration, address, professional and observations; any field left null is omitted from
 * the output.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ViewingRequest : Serializable {
    /**
     * Each property travels under its SerializedName key, not its Kotlin name, so business goes
     * out as Client and date as Day; renaming a property leaves the JSON unchanged.
     */
    @SerializedName("Paper")
    var paperNumber: String? = null

    @SerializedName("De")
    var paperNumberOf: String? = null

    @SerializedName("Code")
    var code: String? = null

    @SerializedName("Topic")
    var topic: String? = null

    @SerializedName("Day")
    var date: String? = null

    @SerializedName("Assistants")
    var assistant: String? = null

    @SerializedName("IdUser")
    var idUser: String? = null

    @SerializedName("Cuit")
    var cuit: String? = null

    @SerializedName("IdVisit")
    var idVisit: String? = null

    @SerializedName("Client")
    var business: String? = null

    @SerializedName("Duration")
    var duration: String? = null

    @SerializedName("Adress")
    var address: String? = null

    @SerializedName("Professional")
    var professional: String? = null

    @SerializedName("ObservationsUser")
    var observationsUser: String? = null
}
