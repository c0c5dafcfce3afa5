/*
 * Client record that Gson reads from the service, with its id, name and image kept as strings.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Client : Serializable {
    @SerializedName("IdClient")
    var clientId: String? = null
    @SerializedName("Name")
    var name: String? = null
    @SerializedName("Image")
    var image: String? = null
}
