/*
 * Request body for one audit answer, written by Gson under the SerializedName keys.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One answer to an audit question. Fields with setX functions, since AuditAdapter calls them so.
 */
class QuestionRequest : Serializable {
    @JvmField @SerializedName("Response")
    var response: String? = null
    @JvmField @SerializedName("IdDataAudit")
    var idDataAudit: Int = 0
    @JvmField @SerializedName("IdUser")
    var idUser: Int = 0
    @JvmField @SerializedName("NameUser")
    var nameUser: String? = null

    fun setResponse(response: String?) { this.response = response }
    fun setIdDataAudit(idDataAudit: Int) { this.idDataAudit = idDataAudit }
    fun setIdUser(idUser: Int) { this.idUser = idUser }
    fun setNameUser(nameUser: String?) { this.nameUser = nameUser }
}
