package com.velmevia.mobile.autocity.core.holders

import android.view.View

import androidx.appcompat.widget.AppCompatImageView

import com.lanlalor.framework.holders.Holder
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R

/**
 * Caches the image and name views of one home list row, found once by id so binding avoids
 * repeated lookups.
 */
class HomeHolder(itemView: View) : Holder(itemView) {
    var image: AppCompatImageView = itemView.findViewById(R.id.image)
    var name: TextView = itemView.findViewById(R.id.name)
}
