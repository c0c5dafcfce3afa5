/*
 * Presenter contract that combines the two establishment lookup requests with the callbacks the
 * model uses: a List<Establishment> on success and BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.establishment.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Establishment
import org.ksoap2.serialization.PropertyInfo

interface IEstablishmentPresenter: BaseException {
    fun runOnUIThread(result: List<Establishment>)
    fun establishment(data: PropertyInfo)
    fun establishmentUserId(data: PropertyInfo)
}
