/*
 * Binds Ticket items into cardview_tickets_item cards. Each card shows the number, type,
 * Glide-loaded image, date, priority, classification and state. A solved ticket shows its action
 * taken in the description slot, and any other ticket shows its description.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.GlideApp
import com.velmevia.mobile.autocity.core.holders.TicketHolder
import com.velmevia.mobile.autocity.core.model.response.Ticket
import com.velmevia.mobile.autocity.core.utils.DateUtil

class TicketsAdapter internal constructor(context: Context?, dataSet: List<Ticket>?) :
    CollectionAdapter<Ticket, TicketHolder>(context, dataSet) {

    override fun bindHolder(item: Ticket?, holder: TicketHolder?, position: Int) {
        // The ticket_number string resource formats idTicket into the label.
        holder!!.ticketNumber.text = getContext().getString(R.string.ticket_number, item!!.idTicket)
        holder.type.text = item.type

        GlideApp.with(context!!)
            .load(item.image)
            .placeholder(R.mipmap.placeholder)
            .centerCrop()
            .into(holder.image)

        // The comparison ignores case. A null state is not equal, so it falls to the description
        // branch.
        if (item.state.equals("SOLUCIONADO", true)) {
            holder.descriptionTitle.text = getContext().getString(R.string.ticket_action_taken)
            holder.description.text = item.actionProposed
        } else {
            holder.descriptionTitle.text = getContext().getString(R.string.description)
            holder.description.text = item.description
        }

        // creationDate is force-unwrapped and passed to DateUtil.formatUI with "yyyy/MM/dd" and
        // "dd MMM yyyy", then combined with creationHour through the date_ticket string.
        holder.date.text = getContext().getString(
            R.string.date_ticket,
            DateUtil.formatUI(item.creationDate!!, "yyyy/MM/dd", "dd MMM yyyy"),
            item.creationHour
        )
        holder.priority.text = item.prority
        holder.classification.text = item.classification
        holder.state.text = item.state
    }

    override fun createHolder(cardView: View?, viewType: Int): TicketHolder {
        return TicketHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_tickets_item
    }
}
