/*
 * Presenter contract for creating a viewing: create takes the request, runOnUIThread takes the
 * resulting Status, and BaseException supplies the error callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.create.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Status

import org.ksoap2.serialization.PropertyInfo

interface IViewingCreatePresenter : BaseException {
    fun create(data: PropertyInfo)
    fun runOnUIThread(response: Status)
}
