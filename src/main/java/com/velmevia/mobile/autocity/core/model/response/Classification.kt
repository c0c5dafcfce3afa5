/*
 * Classification id and name from a response, shown through toString.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Classification : Serializable {
    @SerializedName("IdClasification")
    var idClassification: Int = 0
    @SerializedName("Name")
    var name: String? = null

    /**
     * Yields the name, and throws NullPointerException when Name was not in the JSON.
     */
    override fun toString(): String {
        return name!!
    }
}
