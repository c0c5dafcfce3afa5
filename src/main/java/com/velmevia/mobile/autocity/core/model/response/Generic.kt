/*
 * Gson model holding a status code and a nested message object.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The answer to a refused call: {"Status":401,"Data":{"Message":"..."}}.
 */
class Generic : Serializable {
    /**
     * Stays 0 when the JSON carries no Status key.
     */
    @SerializedName("Status")
    var statusCode: Int = 0
    /**
     * Null when the JSON has no Data object.
     */
    @SerializedName("Data")
    var data: GenericData? = null
}

class GenericData : Serializable {
    @SerializedName("Message")
    var message: String? = null
}
