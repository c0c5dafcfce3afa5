package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * idUser is a field with its own setIdUser, since callers use both forms.
 */
class UserRequest : Serializable {
    @JvmField @SerializedName("IdUser")
    var idUser: String? = null
    @SerializedName("User")
    var user: String? = null

    fun setIdUser(idUser: String?) { this.idUser = idUser }
}
