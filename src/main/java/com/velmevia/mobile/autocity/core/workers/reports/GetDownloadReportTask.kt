/*
 * Gets a report as a Pdf by passing a stored url to a DownloadMagazineNetworking helper, which is
 * made once per task from its context. setData must store the url before doInBackground runs.
 */
package com.velmevia.mobile.autocity.core.workers.reports

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.lanlalor.framework.workers.BackgroundTask
import com.velmevia.mobile.autocity.core.abstractions.workers.DownloadMagazineNetworking
import com.velmevia.mobile.autocity.core.model.response.Pdf

class GetDownloadReportTask(
    context: Context,
    callBack: BackgroundTaskCallBack<Pdf>
) : BackgroundTask<Pdf>(context, callBack) {

    private val networking: DownloadMagazineNetworking = DownloadMagazineNetworking(context)

    private var url: String = ""

    override fun doInBackground(): Pdf? {
        return networking.downloadPdf(url)
    }

    /**
     * Replaces the url used on the next run.
     */
    fun setData(url: String) {
        this.url = url
    }
}
