/*
 * Declares what the pending-audit presenter passes on to its model and the two result callbacks it
 * gets back, overloaded by type: a list of audits or a Pdf. Errors arrive through the callback
 * inherited from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.audits.pending.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Pdf

import org.ksoap2.serialization.PropertyInfo

interface IAuditPendingPresenter: BaseException {
    fun auditPending(data: PropertyInfo)
    fun reportAudit(data: PropertyInfo)
    fun generate(data: PropertyInfo, endpoint: Int)
    fun runOnUIThread(result: List<AuditPending>)
    fun runOnUIThread(result: Pdf)
    fun downloadPdf(url: String)
}
