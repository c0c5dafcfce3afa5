/*
 * Feeds a list of Viewing records into cards. The CollectionAdapter base inflates the layout
 * returned here and wraps each card in a ViewingHolder. It then calls bindHolder to copy one
 * record's fields into that holder's text views.
 */
package com.velmevia.mobile.autocity.core.adapters

import android.content.Context
import android.view.View

import com.lanlalor.framework.adapters.CollectionAdapter
import com.lanlalor.framework.views.TextView
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.holders.ViewingHolder
import com.velmevia.mobile.autocity.core.model.response.Viewing

class ViewingAdapter(context: Context, dataSet: List<Viewing>) : CollectionAdapter<Viewing, ViewingHolder>(context, dataSet){

    override fun getCardViewResource(): Int {
        return R.layout.cardview_viewing_item
    }

    override fun createHolder(cardView: View, viewType: Int): ViewingHolder {
        return ViewingHolder(cardView)
    }

    override fun bindHolder(item: Viewing, holder: ViewingHolder, position: Int) {
        with(item){
            // The visit id goes through a string resource, so its label text lives in resources.
            // The other fields are copied as they are.
            holder.viewingNumber.text = context.getString(R.string.viewing_number, item.idVisit)
            holder.client.text = item.client
            holder.cuit.text = item.cuit
            holder.topic.text = item.topic
            holder.description.text = item.observationsUser
            holder.duration.text = item.duration
        }
    }

}
