package com.velmevia.mobile.autocity.core.holders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

/**
 * Caches the views of one ticket list row, each found once by id at construction so binding does
 * no repeated lookups. Status and image are image views and the other eight are text views; a
 * layout lacking any of these ids makes construction throw, since every property is non-null.
 */
class TicketHolder(itemView: View) : Holder(itemView) {
    var ticketNumber: TextView = itemView.findViewById(R.id.ticketNumber)
    var status: AppCompatImageView = itemView.findViewById(R.id.status)
    var type: TextView = itemView.findViewById(R.id.type)
    var image: AppCompatImageView = itemView.findViewById(R.id.image)
    var descriptionTitle: TextView = itemView.findViewById(R.id.descriptionTitle)
    var description: TextView = itemView.findViewById(R.id.description)
    var date: TextView = itemView.findViewById(R.id.date)
    var priority: TextView = itemView.findViewById(R.id.priority)
    var classification: TextView = itemView.findViewById(R.id.classification)
    var state: TextView = itemView.findViewById(R.id.state)
}
