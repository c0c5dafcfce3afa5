/*
 * Binds Type items into cardview_type_item cards through TypeHolder, showing only the name.
 * AreaAdapter uses the same layout and holder.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.TypeHolder
import com.velmevia.mobile.autocity.core.model.response.Type

class TypeAdapter internal constructor(context: Context?, dataSet: List<Type>?) :
    CollectionAdapter<Type, TypeHolder>(context, dataSet) {

    /**
     * Both arguments are force-unwrapped, so a null item or holder throws NullPointerException.
     */
    override fun bindHolder(item: Type?, holder: TypeHolder?, position: Int) {
        holder!!.name.text = item!!.name
    }

    override fun createHolder(cardView: View?, viewType: Int): TypeHolder {
        return TypeHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.cardview_type_item
    }
}
