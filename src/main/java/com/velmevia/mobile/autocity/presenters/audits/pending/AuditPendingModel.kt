/*
 * Fetches pending audits, generates reports and downloads report PDFs, each through a background
 * task whose callback forwards the outcome to the presenter. Each call builds a fresh task, sets
 * its input and then executes it, so calls share only the context and presenter. Errors are tagged
 * with an ErrorResponses value that names the operation that failed.
 */
package com.velmevia.mobile.autocity.presenters.audits.pending

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.AuditPending
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.workers.audits.GetAuditByUserTask
import com.velmevia.mobile.autocity.core.workers.reports.GetDownloadReportTask
import com.velmevia.mobile.autocity.core.workers.reports.GetReportTask
import com.velmevia.mobile.autocity.presenters.audits.pending.interfaces.IAuditPendingModel
import com.velmevia.mobile.autocity.presenters.audits.pending.interfaces.IAuditPendingPresenter

import org.ksoap2.serialization.PropertyInfo

class AuditPendingModel(var context: Context, var presenter: IAuditPendingPresenter) : IAuditPendingModel {

  override fun auditPending(data: PropertyInfo) {

    val task = GetAuditByUserTask(context, object : BackgroundTaskCallBack<List<AuditPending>> {

      override fun runOnUIThread(result: List<AuditPending>?) {
        // A null result makes !! throw a NullPointerException inside the callback rather than
        // reach the presenter as an error.
        presenter.runOnUIThread(result!!)
      }

      override fun runOnUIThread(e: Exception?) {
        presenter.runOnUIThread(e!!, ErrorResponses.AUDIT_PENDING)
      }
    })
    task.setData(data = data)
    task.execute()
  }

  /**
   * Uses the same task type and error tag as auditPending, so its results reach the presenter's
   * AuditPending list callback.
   */
  override fun reportAudit(data: PropertyInfo) {
    val task = GetAuditByUserTask(context, object : BackgroundTaskCallBack<List<AuditPending>> {

      override fun runOnUIThread(result: List<AuditPending>?) {
        presenter.runOnUIThread(result!!)
      }

      override fun runOnUIThread(e: Exception?) {
        presenter.runOnUIThread(e!!, ErrorResponses.AUDIT_PENDING)
      }
    })
    task.setData(data = data)
    task.execute()
  }

  override fun downloadPdf(url: String) {
    val task = GetDownloadReportTask(context, object : BackgroundTaskCallBack<Pdf> {

      override fun runOnUIThread(result: Pdf?) {
        presenter.runOnUIThread(result = result!!)
      }

      override fun runOnUIThread(e: Exception?) {
        // Download failures use REPORT_ESTABLISH_DOWNLOAD_PDF, while generation failures use
        // REPORT_ESTABLISH, so the view can tell which PDF step failed.
        presenter.runOnUIThread(e!!, ErrorResponses.REPORT_ESTABLISH_DOWNLOAD_PDF)
      }
    })

    task.setData(url = url)
    task.execute()
  }

  /**
   * The endpoint is handed to GetReportTask together with the payload, unchanged.
   */
  override fun generate(data: PropertyInfo, endpoint: Int) {
    val task = GetReportTask(context, object : BackgroundTaskCallBack<Pdf> {

      override fun runOnUIThread(result: Pdf?) {
        presenter.runOnUIThread(result = result!!)
      }

      override fun runOnUIThread(e: Exception?) {
        presenter.runOnUIThread(e!!, ErrorResponses.REPORT_ESTABLISH)
      }
    })

    task.setData(data = data, endpoint = endpoint)
    task.execute()
  }

}
