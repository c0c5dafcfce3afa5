/*
 * Carries an audit id and a user id as strings, and Gson omits either one while it is null.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ReportRequestAudit : Serializable {
    @SerializedName("IdAudit")
    var idaudit: String? = null
    @SerializedName("IdUser")
    var iduser: String? = null
}
