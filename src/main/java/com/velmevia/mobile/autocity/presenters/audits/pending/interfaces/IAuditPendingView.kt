/*
 * Declares the view callbacks for pending-audit results, either a list of audits or a Pdf, with
 * errors through BaseException.
 */
package com.velmevia.mobile.autocity.presenters.audits.pending.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Pdf

interface IAuditPendingView: BaseException {
    fun runOnUIThread(result: List<AuditPending>)
    fun runOnUIThread(result: Pdf)
}
