/*
 * Holds one visit record read from JSON by Gson, every field a nullable String left null when its
 * key is missing.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Viewing : Serializable {
    @SerializedName("IdVisit")
    var idVisit : String? = null

    @SerializedName("Day")
    var day : String? = null

    @SerializedName("Assistants")
    var assistants : String? = null

    @SerializedName("Client")
    var client : String? = null

    @SerializedName("Paper")
    var paper : String? = null

    /**
     * Binds the JSON key De, whose name differs from the property's.
     */
    @SerializedName("De")
    var paperNumberOf : String? = null

    @SerializedName("Cuit")
    var cuit : String? = null

    @SerializedName("Code")
    var code : String? = null

    @SerializedName("Duration")
    var duration : String? = null

    @SerializedName("IdUser")
    var IdUser : String? = null

    @SerializedName("Professional")
    var professional : String? = null

    @SerializedName("Topic")
    var topic : String? = null

    /**
     * The JSON key is spelled Adress, and that spelling must stay for the value to bind.
     */
    @SerializedName("Adress")
    var address : String? = null

    @SerializedName("ObservationsUser")
    var observationsUser : String? = null

}
