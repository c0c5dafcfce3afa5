package com.velmevia.mobile.autocity.core.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Audit : Serializable {

    @SerializedName("IdDataAudit")
    var auditId: Int = 0

    @SerializedName("Title")
    var title: String? = null

    @SerializedName("Cuestion")
    var question: String? = null

    @SerializedName("Porcent")
    var porcent: String? = null

    @SerializedName("IdTitle")
    var idTitle: Int = 0

    var isTitle: Boolean = false
}
