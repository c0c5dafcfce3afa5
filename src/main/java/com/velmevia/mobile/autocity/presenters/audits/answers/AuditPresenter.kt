/*
 * Relays audit requests from a view to its AuditModel, and relays the model's results and errors
 * back to the view. The model is created with this presenter as its callback target, so every
 * result passes through here before it reaches the view.
 */
package com.velmevia.mobile.autocity.presenters.audits.answers

import android.content.Context

import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Title
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditPresenter
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditView

import org.ksoap2.serialization.PropertyInfo

class AuditPresenter(context: Context) : IAuditPresenter {

  /**
   * Must be assigned before any model result arrives; reading it while unset throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: IAuditView
  val model: AuditModel = AuditModel(context, this)

  override fun runOnUIThread(result: List<Audit>) {
    this.view.runOnUIThread(result = result)
  }

  override fun runOnUIThread(result: Status) {
    this.view.runOnUIThread(result = result)
  }

  override fun runOnUIThread(e: Exception, type: ErrorResponses) {
    this.view.runOnUIThread(e, type)
  }

  override fun reportAudit(data: PropertyInfo) {
    TODO("Not yet implemented")
  }

  override fun audit(data: List<Title>) {
    model.audit(data = data)
  }

  override fun save(data: PropertyInfo) {
    model.save(data = data)
  }

}
