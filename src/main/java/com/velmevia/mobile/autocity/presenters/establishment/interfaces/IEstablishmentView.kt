/*
 * View contract that receives the establishment list from the presenter, plus BaseException's
 * error callback.
 */
package com.velmevia.mobile.autocity.presenters.establishment.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Establishment

interface IEstablishmentView: BaseException {
    fun runOnUIThread(result: List<Establishment>)
}
