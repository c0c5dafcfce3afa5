/*
 * Binds Establishment items into cardview_establishment_item cards, showing only the name through
 * EstablishmentHolder.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.EstablishmentHolder
import com.velmevia.mobile.autocity.core.model.response.Establishment

class EstablishmentAdapter internal constructor(context: Context?, dataSet: List<Establishment>?) :
    CollectionAdapter<Establishment, EstablishmentHolder>(context, dataSet) {

    /**
     * Both arguments are force-unwrapped, so a null item or holder throws NullPointerException.
     */
    override fun bindHolder(item: Establishment?, holder: EstablishmentHolder?, position: Int) {
        holder!!.name.text = item!!.name
    }

    override fun createHolder(cardView: View?, viewType: Int): EstablishmentHolder {
        return EstablishmentHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_establishment_item
    }
}
