/*
 * Loads audit questions from a SOAP service on the IO dispatcher, with one request per title.
 * questions walks the titles in order. For each title it adds a header Audit marked isTitle,
 * followed by the questions that request fetched for it. The result is one flat list in title
 * order.
 */
package com.velmevia.mobile.autocity.core.coroutines

import android.content.Context

import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.SoapManager
import com.velmevia.mobile.autocity.core.model.doRequest.TitleRequest
import com.velmevia.mobile.autocity.core.model.response.Audit
import com.velmevia.mobile.autocity.core.model.response.Audits
import com.velmevia.mobile.autocity.core.model.response.Title
import com.velmevia.mobile.autocity.core.utils.BodyRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AuditCoroutines(
    private var context: Context
){
    suspend fun questions(titles : List<Title>): List<Audit> = withContext(Dispatchers.IO){
        val list: MutableList<Audit> = mutableListOf()

        // Example: titles A and B with two and one questions give A-header, A1, A2, B-header, B1.
        for (title in titles){
            Audit().apply {
                isTitle = true
                idTitle = title.idTitle
                this.title = title.title
            }.also {
                list.add(it)
            }

            // Requests run one after another, so each title waits for the previous call to finish.
            list.addAll(request(title))
        }

        return@withContext list
    }

    suspend fun request(title: Title): List<Audit> = withContext(Dispatchers.IO){
        val namespaceValue = context.getString(R.string.namespace)
        val serviceBaseUrl = context.getString(R.string.service_base_url)
        val methodName = context.getString(R.string.post_consult_questions_by_title_api)
        // The SOAP action is the namespace followed directly by the method name.
        val actionName = context.getString(R.string.namespace) + context.getString(R.string.post_consult_questions_by_title_api)
        val titleRequest = TitleRequest(title.idTitle)

        // The reply is parsed as Audits and only its data list is returned.
        return@withContext SoapManager.get<Audits>(namespaceValue, serviceBaseUrl, methodName, actionName, BodyRequest.apply(context, titleRequest), Audits::class.java).data
    }
}
