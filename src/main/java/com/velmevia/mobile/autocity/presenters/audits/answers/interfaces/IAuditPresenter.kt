/*
 * Contract that a presenter offers to its view, for audit requests, and to its model, for
 * delivering question lists, save statuses and, through BaseException, errors.
 */
package com.velmevia.mobile.autocity.presenters.audits.answers.interfaces

import com.velmevia.mobile.autocity.core.abstractions.BaseException
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Title

import org.ksoap2.serialization.PropertyInfo

interface IAuditPresenter : BaseException {

  fun reportAudit(data: PropertyInfo)

  fun runOnUIThread(result: List<Audit>)
  fun runOnUIThread(result: Status)

  fun audit(data: List<Title>)
  fun save(data: PropertyInfo)

}
