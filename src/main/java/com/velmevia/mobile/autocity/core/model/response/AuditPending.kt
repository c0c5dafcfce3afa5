/*
 * One pending audit from a response, holding Int ids for the audit and the user, a status, a name
 * and nested titles.
 */
package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AuditPending : Serializable {

    @SerializedName("IdAudit")
    var idAudit: Int = 0

    @SerializedName("NameAudit")
    var nameAudit: String? = null

    @SerializedName("Status")
    var status: Int = 0

    @SerializedName("IdUser")
    var idUser: Int = 0

    /**
     * Gson fills this with Title objects from Titles; it stays an empty list when the key is
     * missing.
     */
    @SerializedName("Titles")
    var titles: List<Title> = ArrayList()

}
