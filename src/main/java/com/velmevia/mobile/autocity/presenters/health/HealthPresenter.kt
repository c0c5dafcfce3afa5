/*
 * Health presenter that receives its view at construction and creates a HealthModel that calls
 * back into it. Health requests go to the model, and the model's Status and error callbacks go to
 * the view unchanged.
 */
package com.velmevia.mobile.autocity.presenters.health

import android.content.Context
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthPresenter
import com.velmevia.mobile.autocity.presenters.health.interfaces.IHealthView
import org.ksoap2.serialization.PropertyInfo

class HealthPresenter(var context: Context, private var view: IHealthView): IHealthPresenter {
    /**
     * Built during construction with this as its presenter, so callbacks can reach the view, which
     * is already set, as soon as health() is called.
     */
    val model: HealthModel = HealthModel(context, this)

    override fun runOnUIThread(result: Status) {
        view.runOnUIThread(result)
    }

    override fun runOnUIThread(e: Exception, type: ErrorResponses) {
        view.runOnUIThread(e, type)
    }

    override fun health(data: PropertyInfo, health: Health) {
        model.health(data, health)
    }
}
