/*
 * Presenter contract for the health request, taking the model's inputs and receiving a Status
 * result, with error callbacks inherited from BaseException.
 */
package com.velmevia.mobile.autocity.presenters.health.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.model.response.Status

import org.ksoap2.serialization.PropertyInfo

interface IHealthPresenter : BaseException {
    fun runOnUIThread(result: Status)

    fun health(data: PropertyInfo, health: Health)
}
