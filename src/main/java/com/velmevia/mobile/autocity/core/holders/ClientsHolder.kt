package com.velmevia.mobile.autocity.core.holders

import android.view.View

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

import de.hdodenhof.circleimageview.CircleImageView

/**
 * Caches the views of one client list row, found once by id when the holder is made: a circular
 * image and a name.
 */
class ClientsHolder(itemView: View) : Holder(itemView) {
    var image: CircleImageView = itemView.findViewById(R.id.image)
    var name: TextView = itemView.findViewById(R.id.name)
}
