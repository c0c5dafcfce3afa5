/*
 * Gson model for a health form: name and temperature are nullable strings, and the other fields
 * are mostly Int counters defaulting to 0.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class HealthTestRequest : Serializable {
    @SerializedName("Name")
    var name: String? = null
    @SerializedName("Temperature")
    var temperature: String? = null
    /**
     * The four Int properties below are primitives, so Gson always writes them, including their
     * default of 0, while null strings are dropped.
     */
    @SerializedName("Tos")
    var cough: Int = 0
    @SerializedName("Olfato")
    var nose: Int = 0
    @SerializedName("FaltaAire")
    var shortnessBreath: Int = 0
    @SerializedName("Contacto")
    var contact: Int = 0
    @SerializedName("ContactoZona")
    var contactZone: String? = null
}
