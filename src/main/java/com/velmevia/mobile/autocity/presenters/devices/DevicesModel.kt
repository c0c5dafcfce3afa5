/*
 * Device model that starts a GetDevicesTask carrying the caller's SOAP PropertyInfo, with a
 * BackgroundTaskCallBack typed to Status. It holds only a Context and no presenter reference, and
 * its own error override comes from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.devices

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.workers.device.GetDevicesTask
import com.velmevia.mobile.autocity.presenters.devices.interfaces.IDevicesModel
import org.ksoap2.serialization.PropertyInfo

class DevicesModel(private var context: Context): IDevicesModel {

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
    }

    override fun device(data: PropertyInfo) {
        GetDevicesTask(context, object: BackgroundTaskCallBack<Status> {
            override fun runOnUIThread(result: Status?) {
            }

            override fun runOnUIThread(e: Exception?) {
            }
        }).also {
            // The parameter is attached before execute() so that it is in place when the
            // background work begins.
            it.setData(data)
            it.execute()
        }
    }
}
