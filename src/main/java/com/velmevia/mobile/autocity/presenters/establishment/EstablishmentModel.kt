/*
 * Establishment model that runs one of two background tasks, looking establishments up by user id
 * or by client id, and feeds each the caller's SOAP PropertyInfo. Both callbacks pass either a
 * List<Establishment> or an exception tagged ErrorResponses.ESTABLISH to the presenter given at
 * construction, so both lookups end in the same presenter methods.
 */
package com.velmevia.mobile.autocity.presenters.establishment

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Establishment
import com.velmevia.mobile.autocity.core.workers.establishment.GetEstablishmentByClientIdTask
import com.velmevia.mobile.autocity.core.workers.establishment.GetEstablishmentByUserIdTask
import com.velmevia.mobile.autocity.presenters.establishment.interfaces.IEstablishmentModel
import com.velmevia.mobile.autocity.presenters.establishment.interfaces.IEstablishmentPresenter
import org.ksoap2.serialization.PropertyInfo

class EstablishmentModel(private var context: Context, private var presenter: IEstablishmentPresenter) : IEstablishmentModel {
    /**
     * Attaches data to GetEstablishmentByUserIdTask before execute(), so the task has its
     * parameter when it runs.
     */
    override fun establishmentUserId(data: PropertyInfo) {
        GetEstablishmentByUserIdTask(context, object : BackgroundTaskCallBack<List<Establishment>> {
            override fun runOnUIThread(result: List<Establishment>?) {
                // If the result is null, !! throws a NullPointerException here rather than passing
                // null to the presenter, whose method takes a non-null list.
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e = e!!, type = ErrorResponses.ESTABLISH)
            }
        }).also {
            it.setData(data)
            it.execute()
        }
    }

    /**
     * Follows the same steps as establishmentUserId but uses GetEstablishmentByClientIdTask.
     * Errors carry the same ESTABLISH type, so the type alone does not show which lookup failed.
     */
    override fun establishment(data: PropertyInfo) {
        GetEstablishmentByClientIdTask(context, object : BackgroundTaskCallBack<List<Establishment>> {
            override fun runOnUIThread(result: List<Establishment>?) {
                presenter.runOnUIThread(result!!)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e = e!!, type = ErrorResponses.ESTABLISH)
            }
        }).also {
            it.setData(data)
            it.execute()
        }
    }

}
