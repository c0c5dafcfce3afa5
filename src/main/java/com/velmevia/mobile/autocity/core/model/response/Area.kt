/*
 * Section id and name read from a response, shown through toString.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Area : Serializable {

    @SerializedName("IdSection")
    var idSection: String? = null

    @SerializedName("Name")
    var name: String? = null

    /**
     * Returns the name, and throws NullPointerException if Name was missing from the JSON.
     */
    override fun toString(): String {
        return name!!
    }
}
