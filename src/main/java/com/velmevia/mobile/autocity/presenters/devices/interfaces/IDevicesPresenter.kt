/*
 * Presenter contract matching the device model: one device request taking a PropertyInfo, plus
 * BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.devices.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import org.ksoap2.serialization.PropertyInfo

interface IDevicesPresenter: BaseException {
    fun device(data: PropertyInfo)
}
