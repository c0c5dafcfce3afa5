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

    // The answer checked for this question, R.id.yes or R.id.no; -1 while unanswered. AuditAdapter
    // keeps it here, with the question, so a recycled row view does not carry it to another one.
    var checkedResponse: Int = -1
}
