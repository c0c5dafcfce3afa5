/*
 * Passes report requests from the view to a ReportModel and relays its Pdf results and tagged
 * errors back to the view unchanged.
 */
package com.velmevia.mobile.autocity.presenters.reports.report

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Pdf
import com.velmevia.mobile.autocity.presenters.reports.interfaces.IReport

import org.ksoap2.serialization.PropertyInfo

class ReportPresenter(context: Context) : IReport.EstablishPresenter {

    /**
     * The model keeps a reference to this presenter and uses it for every callback.
     */
    private var model: ReportModel = ReportModel(context, this)
    /**
     * setView must run before any reply arrives, because reading the unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: IReport.EstablishView

    fun setView(view: IReport.EstablishView) {
        this.view = view
    }

    override fun runOnUIThread(result: Pdf) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)
    }

    override fun generate(data: PropertyInfo, endpoint: Int) {
        model.generate(data, endpoint)
    }

    override fun downloadPdf(url: String) {
        model.downloadPdf(url)
    }
}
