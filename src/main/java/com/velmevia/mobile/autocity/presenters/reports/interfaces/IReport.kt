/*
 * Groups the three contracts of the report screen: the presenter forwards generate and download
 * requests to the model, which answers through the presenter's callbacks, and these pass Pdf
 * results or errors on to the view.
 */
package com.velmevia.mobile.autocity.presenters.reports.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Pdf

import org.ksoap2.serialization.PropertyInfo

interface IReport {

    interface EstablishPresenter : BaseException {

        fun runOnUIThread(result: Pdf)

        fun generate(data: PropertyInfo, endpoint: Int)

        fun downloadPdf(url: String)
    }

    interface EstablishModel {

        fun generate(data: PropertyInfo, endpoint: Int)

        fun downloadPdf(url: String)
    }

    interface EstablishView : BaseException {

        fun runOnUIThread(result: Pdf)
    }
}
