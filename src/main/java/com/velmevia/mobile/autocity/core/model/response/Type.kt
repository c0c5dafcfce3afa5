/*
 * Holds one type entry, its id and name, read from JSON by Gson.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Type : Serializable {
    @SerializedName("IdType")
    var idType : String? = null

    @SerializedName("Name")
    var name : String? = null

    /**
     * Returns the name and throws NullPointerException when name is null.
     */
    override fun toString(): String {
        return name!!
    }
}
