/*
 * Binds Area items into cardview_type_item cards through TypeHolder, the same layout and holder
 * TypeAdapter uses, and shows only the name.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.TypeHolder
import com.velmevia.mobile.autocity.core.model.response.Area

class AreaAdapter internal constructor(context: Context?, dataSet: List<Area>?) :
    CollectionAdapter<Area, TypeHolder>(context, dataSet) {

    /**
     * Both arguments are force-unwrapped, so a null item or holder throws NullPointerException.
     */
    override fun bindHolder(item: Area?, holder: TypeHolder?, position: Int) {
        holder!!.name.text = item!!.name
    }

    override fun createHolder(cardView: View?, viewType: Int): TypeHolder {
        return TypeHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_type_item
    }
}
