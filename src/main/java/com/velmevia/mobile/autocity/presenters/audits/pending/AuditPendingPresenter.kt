/*
 * Forwards pending-audit, report and PDF requests from the view to an AuditPendingModel, and
 * passes the model's lists, PDFs and tagged errors back to the view unchanged. The model is built
 * during construction with this presenter as its callback target.
 */
package com.velmevia.mobile.autocity.presenters.audits.pending

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.presenters.audits.pending.interfaces.IAuditPendingPresenter
import com.velmevia.mobile.autocity.presenters.audits.pending.interfaces.IAuditPendingView

import org.ksoap2.serialization.PropertyInfo

class AuditPendingPresenter(var context: Context) : IAuditPendingPresenter {

  /**
   * Assign this before calling any request method; a callback that finds it unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: IAuditPendingView
  /**
   * Because this is a var, it can be replaced, and the replacement receives every request below.
   */
  var model: AuditPendingModel = AuditPendingModel(context, this)

  override fun runOnUIThread(result: List<AuditPending>) {
    this.view.runOnUIThread(result = result)
  }

  override fun runOnUIThread(result: Pdf) {
    this.view.runOnUIThread(result = result)
  }

  override fun runOnUIThread(e: Exception, type: ErrorResponses) {
    this.view.runOnUIThread(e, type)
  }

  override fun auditPending(data: PropertyInfo) {
    model.auditPending(data = data)
  }

  override fun reportAudit(data: PropertyInfo) {
    model.reportAudit(data = data)
  }

  override fun generate(data: PropertyInfo, endpoint: Int) {
    model.generate(data = data, endpoint = endpoint)
  }

  override fun downloadPdf(url: String) {
    model.downloadPdf(url = url)
  }

}
