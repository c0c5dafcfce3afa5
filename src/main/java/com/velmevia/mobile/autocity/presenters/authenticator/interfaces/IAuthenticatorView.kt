/*
 * Declares the view callback for a signed-in Session; errors come through BaseException.
 */
package com.velmevia.mobile.autocity.presenters.authenticator.interfaces

import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.core.abstractions.BaseException

interface IAuthenticatorView: BaseException {
    fun runOnUIThread(result: Session)
}
