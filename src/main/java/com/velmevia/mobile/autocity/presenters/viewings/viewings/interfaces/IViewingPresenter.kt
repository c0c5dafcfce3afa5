/*
 * Presenter contract for loading viewings: viewing starts the request, runOnUIThread receives the
 * Viewing list, and BaseException supplies the error callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.viewings.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Viewing

import org.ksoap2.serialization.PropertyInfo

interface IViewingPresenter : BaseException {
    fun runOnUIThread(result: List<Viewing>)
    fun viewing(data: PropertyInfo)
}
