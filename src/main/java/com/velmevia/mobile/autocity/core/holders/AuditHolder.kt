/*
 * Caches the views of one audit list row, found once by id: a title block and a question block
 * whose RadioGroup carries the response choices.
 */
package com.velmevia.mobile.autocity.core.holders

import android.view.View
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

class AuditHolder(itemView: View) : Holder(itemView) {
    var contentTitle: LinearLayout = itemView.findViewById(R.id.contentTitle)
    var title: TextView = itemView.findViewById(R.id.title)
    var contentQuestion: LinearLayout = itemView.findViewById(R.id.contentQuestion)
    var question: TextView = itemView.findViewById(R.id.question)
    var checkResponse: RadioGroup = itemView.findViewById(R.id.checkResponse)
}
