/*
 * Declares the pending-audit work a model starts, each from a PropertyInfo request or, for
 * downloads, a URL.
 */
package com.velmevia.mobile.autocity.presenters.audits.pending.interfaces

import org.ksoap2.serialization.PropertyInfo

interface IAuditPendingModel {
    fun auditPending(data: PropertyInfo)
    fun reportAudit(data: PropertyInfo)
    fun generate(data: PropertyInfo, endpoint: Int)
    fun downloadPdf(url: String)
}
