/*
 * Callbacks a screen implements to receive audit lists and save statuses, with errors arriving
 * through the BaseException method.
 */
package com.velmevia.mobile.autocity.presenters.audits.answers.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.Status

interface IAuditView : BaseException{

  fun runOnUIThread(result: List<Audit>)
  fun runOnUIThread(result: Status)
}
