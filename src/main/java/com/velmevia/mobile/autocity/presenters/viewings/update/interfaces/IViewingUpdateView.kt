/*
 * View contract that receives the Status of a viewing update, plus BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.update.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Status

interface IViewingUpdateView : BaseException {
    fun runOnUIThread(response: Status)
}
