package com.velmevia.mobile.autocity.core.holders

import android.view.View

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

/**
 * Caches the name TextView of one pending-audit list row, looked up once by id.
 */
class AuditPendingHolder(itemView: View) : Holder(itemView) {
    var name: TextView = itemView.findViewById(R.id.name)
}
