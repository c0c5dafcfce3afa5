/*
 * View contract that receives the Status of a viewing creation, plus BaseException's error
 * callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.create.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Status

interface IViewingCreateView : BaseException {
    fun runOnUIThread(response: Status)
}
