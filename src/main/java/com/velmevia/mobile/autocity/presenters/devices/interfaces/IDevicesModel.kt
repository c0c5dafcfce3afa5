/*
 * Model contract for sending a device request with a SOAP PropertyInfo, plus BaseException's error
 * callback.
 */
package com.velmevia.mobile.autocity.presenters.devices.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import org.ksoap2.serialization.PropertyInfo

interface IDevicesModel: BaseException {
    fun device(data: PropertyInfo)
}
