/*
 * Binds Client items into carview_clients_item cards, showing each client's name and loading its
 * image with Glide. Unlike the other adapters, the data set is declared non-null.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.GlideApp
import com.velmevia.mobile.autocity.core.holders.ClientsHolder
import com.velmevia.mobile.autocity.core.model.response.Client

class ClientsAdapter internal constructor(context: Context?, dataSet: List<Client>) :
    CollectionAdapter<Client, ClientsHolder>(context, dataSet) {

    override fun bindHolder(item: Client?, holder: ClientsHolder?, position: Int) {
        holder!!.name.text = item!!.name!!

        // The placeholder shows until item.image loads. centerCrop fills the view and cuts off
        // whatever overflows. context is force-unwrapped, so an adapter built with a null context
        // throws here.
        GlideApp.with(context!!)
            .load(item.image)
            .placeholder(R.mipmap.placeholder)
            .centerCrop()
            .into(holder.image)
    }

    override fun createHolder(cardView: View?, viewType: Int): ClientsHolder {
        return ClientsHolder(cardView!!)
    }

    override fun getCardViewResource(): Int {
        return R.layout.carview_clients_item
    }
}
