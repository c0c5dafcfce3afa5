/*
 * Shows an audit as a list of title rows and yes/no question rows. It keeps in selected one
 * QuestionRequest per question, matched by auditId. A request's response is "0" for no or
 * unanswered and item.porcent for yes. bindHolder creates a question's request on its first bind
 * and refreshes it on later binds. The RadioGroup listener updates the request when the user taps
 * an answer. getSelect hands out the same list, so a caller sees all later changes.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View
import android.widget.RadioGroup

import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.managers.SecurityManager
import com.lanlalor.framework.models.Session
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.AuditHolder
import com.velmevia.mobile.autocity.core.model.doRequest.QuestionRequest
import com.velmevia.mobile.autocity.core.model.response.Audit

class AuditAdapter constructor(context: Context?, dataSet: List<Audit>?) :
    CollectionAdapter<Audit, AuditHolder>(context, dataSet) {

    /**
     * The session is read once, at construction, and gives every request the user's id and name.
     */
    private val session: Session
    /**
     * Requests are keyed by auditId. Title rows never get one, and neither does a question that
     * has not been bound yet.
     */
    private var selected: MutableList<QuestionRequest>

    init {
        this.session = SecurityManager(context).session
        selected = ArrayList()
    }

    override fun bindHolder(item: Audit, holder: AuditHolder, position: Int) {
        if (item.isTitle) {
            holder.contentQuestion.visibility = View.GONE
            holder.contentTitle.visibility = View.VISIBLE
            holder.title.text = item.title
        } else {
            holder.contentQuestion.visibility = View.VISIBLE
            holder.contentTitle.visibility = View.GONE
            holder.question.text = item.question
        }

        val matches =
            selected.filter { request -> request.idDataAudit == item.auditId }



        // Only an exact single match is updated. If two items share an auditId, matches has two
        // entries and binding a question adds yet another request.
        if (matches.size == 1) {
            val questionRequest = selected[selected.indexOf(matches[0])]
            // The item's own answer: "no" maps to "0", "yes" to item.porcent, and no selection
            // also to "0".
            val response =
                if (item.checkedResponse == R.id.no) {
                    "0"
                } else if (item.checkedResponse == R.id.yes) {
                    item.porcent
                } else {
                    "0"
                }
            questionRequest.setResponse(response)
        } else if (!item.isTitle) {
            // The first bind of a question stores "0": no selection counts as no, not as yes.
            val questionRequest = QuestionRequest()
            questionRequest.setResponse("0")
            questionRequest.setIdDataAudit(item.auditId)
            questionRequest.setIdUser(session.userId.toInt())
            questionRequest.setNameUser(session.name)
            selected.add(questionRequest)
        }

        // Detaching the listener first stops check() below from firing the listener set at an
        // earlier bind, which would write into the item this view showed before.
        holder.checkResponse.setOnCheckedChangeListener(null)

        // The group shows this item's own answer, not the one of the item this view showed
        // before; -1 (unanswered) clears it.
        holder.checkResponse.check(item.checkedResponse)

        holder.checkResponse.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                // The choice is stored on the item so that rebinding a recycled view restores it.
                item.checkedResponse = checkedId

                val matches = selected.filter { request ->
                    request.idDataAudit == item.auditId
                }
                // matches[0] throws if no request exists for this auditId, as for a title row.
                val questionRequest = selected[selected.indexOf(matches[0])]
                val resp = if (holder.checkResponse.checkedRadioButtonId == R.id.no) {
                    "0"
                } else if (holder.checkResponse.checkedRadioButtonId == R.id.yes) {
                    item.porcent
                } else {
                    "0"
                }

                questionRequest.setResponse(resp)
            }
        })
    }

    override fun createHolder(cardView: View?, viewType: Int): AuditHolder {
        return AuditHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_audit
    }

    /**
     * This returns the live list, not a copy. Questions that were never scrolled into view have no
     * entry in it.
     */
    fun getSelect(): List<QuestionRequest> {
        return selected
    }
}
