/*
 * Holds one title entry parsed by Gson; idTitle stays 0 when the IdTitle key is absent.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Title : Serializable {
    @SerializedName("IdTitle")
    var idTitle : Int = 0

    @SerializedName("Title")
    var title : String? = null

}
