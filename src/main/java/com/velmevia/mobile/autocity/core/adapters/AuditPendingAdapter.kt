/*
 * Binds AuditPending items into cardview_audit_pending cards, showing each audit's name through
 * AuditPendingHolder.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.AuditPendingHolder
import com.velmevia.mobile.autocity.core.model.response.AuditPending

class AuditPendingAdapter internal constructor(context: Context?, dataSet: List<AuditPending>?) :
    CollectionAdapter<AuditPending, AuditPendingHolder>(context, dataSet) {

    override fun bindHolder(item: AuditPending?, holder: AuditPendingHolder?, position: Int) {
        // nameAudit is force-unwrapped, so an item with a null name throws NullPointerException.
        holder!!.name.text = item!!.nameAudit!!
    }

    /**
     * Unlike the other adapters, cardView is declared non-null here, so no unwrap is needed.
     */
    override fun createHolder(cardView: View, viewType: Int): AuditPendingHolder {
        return AuditPendingHolder(cardView)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_audit_pending
    }
}
