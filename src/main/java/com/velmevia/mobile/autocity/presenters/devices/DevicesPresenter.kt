/*
 * Device presenter that hands device requests to a DevicesModel it builds from its own Context. It
 * handles errors by logging the exception message as a warning under the "DevicesPresenter" tag.
 */
package com.velmevia.mobile.autocity.presenters.devices

import android.content.Context
import com.lanlalor.framework.common.CommonLogger
import com.lanlalor.framework.enums.LogType
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.presenters.devices.interfaces.IDevicesPresenter
import org.ksoap2.serialization.PropertyInfo

class DevicesPresenter(context: Context): IDevicesPresenter {

    /**
     * Created eagerly from the constructor's Context; the model keeps no reference back to this
     * presenter.
     */
    private var model: DevicesModel = DevicesModel(context)

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        CommonLogger.log(
            "DevicesPresenter",
            e.message,
            LogType.WARNING
        )
    }

    override fun device(data: PropertyInfo) {
        model.device(data)
    }

}
