/*
 * Holds a client id and a user id for Gson, which leaves out either field while it is still null.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class EstablishRequest : Serializable {
    @SerializedName("IdClient")
    var idClient: String? = null
    @SerializedName("IdUser")
    var idUser: String? = null
}
