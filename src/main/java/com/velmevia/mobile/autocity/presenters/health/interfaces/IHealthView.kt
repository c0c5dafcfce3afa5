/*
 * View contract that receives the health request's Status, plus BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.health.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Status

interface IHealthView : BaseException {

    fun runOnUIThread(result: Status)
}
