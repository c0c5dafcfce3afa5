package com.velmevia.mobile.autocity.core.holders

import android.view.View

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

/**
 * Caches the six TextViews of one viewing list row, each found once by id when the holder is
 * built; a layout lacking any of those ids makes construction throw.
 */
class ViewingHolder(itemView: View) : Holder(itemView) {
    var viewingNumber: TextView = itemView.findViewById(R.id.viewingNumber)
    var client: TextView = itemView.findViewById(R.id.client)
    var cuit: TextView = itemView.findViewById(R.id.cuit)
    var topic: TextView = itemView.findViewById(R.id.topic)
    var description: TextView = itemView.findViewById(R.id.description)
    var duration: TextView = itemView.findViewById(R.id.duration)
}
