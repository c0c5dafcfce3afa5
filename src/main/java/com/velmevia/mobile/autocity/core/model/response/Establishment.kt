/*
 * One establishment from a response, holding its id and name, both strings that stay null when
 * missing from the JSON.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Establishment : Serializable {
    @SerializedName("EstablishmentId")
    var establishmentId: String? = null
    @SerializedName("Name")
    var name: String? = null
}
