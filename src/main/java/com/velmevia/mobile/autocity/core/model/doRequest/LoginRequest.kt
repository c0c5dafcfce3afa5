package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Sign-in with a DNI sends the DNI as email.
 */
class LoginRequest : Serializable {
    @SerializedName("Email")
    var email: String? = null
    @SerializedName("Password")
    var password: String? = null
}
