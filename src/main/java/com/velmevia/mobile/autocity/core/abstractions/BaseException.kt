/*
 * Declares one callback that takes an exception and its ErrorResponses type.
 */
package com.velmevia.mobile.autocity.core.abstractions

import com.velmevia.mobile.autocity.core.enums.ErrorResponses

interface BaseException {
    fun runOnUIThread(e: Exception, type: ErrorResponses)
}
