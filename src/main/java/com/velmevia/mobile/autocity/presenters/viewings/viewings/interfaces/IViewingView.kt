/*
 * View contract that receives the loaded Viewing list, plus BaseException's error callback.
 */
package com.velmevia.mobile.autocity.presenters.viewings.viewings.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Viewing

interface IViewingView : BaseException {
    fun runOnUIThread(result: List<Viewing>)
}
