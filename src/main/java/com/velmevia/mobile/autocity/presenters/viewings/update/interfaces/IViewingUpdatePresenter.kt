/*
 * Presenter contract for updating a viewing: update starts the request, runOnUIThread receives its
 * Status, and BaseException supplies the error callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.update.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Status

import org.ksoap2.serialization.PropertyInfo

interface IViewingUpdatePresenter : BaseException {
    fun runOnUIThread(response: Status)
    fun update(data: PropertyInfo)
}
