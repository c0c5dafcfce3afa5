/*
 * Binds Home menu entries into cardview_home_item cards, showing each entry's icon and name
 * through HomeHolder.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.HomeHolder
import com.velmevia.mobile.autocity.core.model.locale.Home

class HomeAdapter internal constructor(context: Context?, dataSet: List<Home>?) :
    CollectionAdapter<Home, HomeHolder>(context, dataSet) {

    override fun bindHolder(item: Home?, holder: HomeHolder?, position: Int) {
        // image is a drawable resource id held in the local model, so it is set directly rather
        // than loaded over the network.
        holder!!.image.setImageResource(item!!.image)
        holder.name.text = item.name
    }

    override fun createHolder(cardView: View?, viewType: Int): HomeHolder {
        return HomeHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_home_item
    }
}
