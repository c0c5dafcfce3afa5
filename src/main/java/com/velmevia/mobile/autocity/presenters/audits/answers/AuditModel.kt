/*
 * Loads audit questions for a list of titles and saves one answer, handing each outcome back to
 * the presenter it was built with. Loading runs in a coroutine started on the main dispatcher, and
 * saving goes through a background task whose callback forwards the result.
 */
package com.velmevia.mobile.autocity.presenters.audits.answers

import android.content.Context

import com.lanlalor.framework.callbacks.BackgroundTaskCallBack
import com.velmevia.mobile.autocity.core.coroutines.AuditCoroutines
import com.velmevia.mobile.autocity.core.enums.ErrorResponses
import com.velmevia.mobile.autocity.core.model.response.Status
import com.velmevia.mobile.autocity.core.model.response.Title
import com.velmevia.mobile.autocity.core.workers.audits.PostAuditQuestionTask
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditModel
import com.velmevia.mobile.autocity.presenters.audits.answers.interfaces.IAuditPresenter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.ksoap2.serialization.PropertyInfo

class AuditModel(var context: Context, var presenter: IAuditPresenter) : IAuditModel {

  override fun audit(data: List<Title>) {

    // The coroutine is not tied to any lifecycle; it runs until questions returns or throws, and
    // Dispatchers.Main puts the presenter calls below on the main thread.
    GlobalScope.launch(Dispatchers.Main) {

      val coroutines = AuditCoroutines(context = context)
      // A failed load reaches the presenter tagged AUDIT instead of crashing the app.
      val result = try {
        coroutines.questions(titles = data)
      } catch (e: Exception) {
        presenter.runOnUIThread(e, ErrorResponses.AUDIT)
        // Returning from the launch block skips the success call, so the presenter gets exactly
        // one of the two callbacks.
        return@launch
      }

      presenter.runOnUIThread(result = result)
    }
  }

  override fun save(data: PropertyInfo) {

    val task = PostAuditQuestionTask(context, object : BackgroundTaskCallBack<Status> {
      override fun runOnUIThread(result: Status?) {
        // A null status makes !! throw a NullPointerException here instead of reaching the
        // presenter.
        presenter.runOnUIThread(result = result!!)
      }

      override fun runOnUIThread(e: Exception?) {
        // Save failures are tagged AUDIT_CREATE, not the AUDIT tag used for load failures, so the
        // view can tell the two apart.
        presenter.runOnUIThread(e!!, ErrorResponses.AUDIT_CREATE)
      }
    })
    task.data = data
    task.execute()
  }

}
