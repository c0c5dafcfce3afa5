/*
 * Pairs a response Status code with its Data list of Type entries.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName

class Types {
    @SerializedName("Status")
    var statusCode : Int = 0

    @SerializedName("Data")
    var data : List<Type> = ArrayList()

}
