/*
 * Runs the report's background tasks and routes their outcomes back to the presenter. Each call
 * builds a fresh task with an anonymous callback, gives it its input, then starts it. Successes go
 * to the presenter's Pdf callback, and failures are tagged with an ErrorResponses value that tells
 * generation apart from download.
 */
package com.velmevia.mobile.autocity.presenters.reports.report

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.core.workers.reports.GetDownloadReportTask
import com.velmevia.mobile.autocity.core.workers.reports.GetReportTask
import com.velmevia.mobile.autocity.presenters.reports.interfaces.IReport

import org.ksoap2.serialization.PropertyInfo

class ReportModel(private val context: Context, private var presenter: IReport.EstablishPresenter) : IReport.EstablishModel {

    override fun generate(data: PropertyInfo, endpoint: Int) {
        val task = GetReportTask(context, object : BackgroundTaskCallBack<Pdf> {

            override fun runOnUIThread(result: Pdf?) {
                // The callback types allow null, but `!!` makes a null result or exception throw
                // NullPointerException here instead of being forwarded.
                presenter.runOnUIThread(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.REPORT_ESTABLISH)
            }
        })
        // The request data and endpoint are handed to the task before it is started.
        task.setData(data, endpoint)
        task.execute()
    }

    override fun downloadPdf(url: String) {
        val task = GetDownloadReportTask(context, object : BackgroundTaskCallBack<Pdf> {

            override fun runOnUIThread(result: Pdf?) {
                presenter.runOnUIThread(result!!);
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.REPORT_ESTABLISH_DOWNLOAD_PDF)
            }
        })
        task.setData(url)
        task.execute()
    }
}
