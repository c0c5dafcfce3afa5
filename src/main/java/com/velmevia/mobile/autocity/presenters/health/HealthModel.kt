/*
 * Health model that posts a health test through PostHealthTask with the given PropertyInfo. On
 * success it passes the returned Status to the presenter and stores the Health record through
 * healthDao. On failure the error goes to the presenter tagged ErrorResponses.HEALTH_TEST, and
 * nothing is stored.
 */
package com.velmevia.mobile.autocity.presenters.health

import android.content.Context
import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.workers.health.PostHealthTask
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthModel
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthPresenter
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.ksoap2.serialization.PropertyInfo

class HealthModel(private var context: Context, private var presenter: IHealthPresenter): IHealthModel {
    override fun health(data: PropertyInfo, health: Health) {
        PostHealthTask(context, object : BackgroundTaskCallBack<Status> {
            override fun runOnUIThread(result: Status?) {
                // The presenter is notified before the date is set and the row inserted, so any
                // exception from the insert comes after the view has already received the Status.
                presenter.runOnUIThread(result!!)
                // The stored date is the time of the successful response, written by Joda-Time as
                // an ISO 8601 string with the default zone's offset; it overwrites any date the
                // caller set.
                health.date = DateTime(DateTimeZone.getDefault()).toString()
                DataBaseApp.newInstance(context)
                    .healthDao()
                    .insert(health)
            }

            override fun runOnUIThread(e: Exception?) {
                presenter.runOnUIThread(e!!, ErrorResponses.HEALTH_TEST)
            }
        }).also {
            it.setData(data)
            it.execute()
        }
    }
}
