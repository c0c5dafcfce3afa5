/*
 * Contract for loading audit questions by title and saving one answer payload.
 */
package com.velmevia.mobile.autocity.presenters.audits.answers.interfaces

import com.velmevia.mobile.autocity.core.model.response.Title

import org.ksoap2.serialization.PropertyInfo

interface IAuditModel {

  fun audit(data: List<Title>)
  fun save(data: PropertyInfo)

}
