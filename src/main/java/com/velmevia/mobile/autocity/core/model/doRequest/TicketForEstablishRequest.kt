/*
 * Sends one establishment id as a nullable string, which Gson leaves out while it is still unset.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TicketForEstablishRequest : Serializable {
    @SerializedName("IdEstablishment")
    var idEstablishment: String? = null
}
