/*
 * Sign-up answer: a status code and the resulting Session under Data, read by Gson.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import com.lanlalor.framework.models.Session
import java.io.Serializable

class SignUp : Serializable {
    @SerializedName("Status")
    var statusCode: Int = 0
    @SerializedName("Data")
    var data: Session? = null
}
