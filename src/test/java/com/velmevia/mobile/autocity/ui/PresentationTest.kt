/*
 * Signs in as admin, opens MainActivity and taps the home row whose texts include the presentation
 * label. The test then waits until the no-data message shows anywhere in the window.
 */
package com.velmevia.mobile.autocity.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import org.junit.Test
import org.robolectric.Robolectric

/** The presentation entry of the home menu answers that there is no data. */
class PresentationTest : AppTest() {

    @Test
    fun presentationAnswersNoData() {
        signInAdmin()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val items = activity.findViewById<RecyclerView>(R.id.items)!!
        // The list is measured and laid out by hand, 480 by 2000 px, so every row is bound.
        // findViewHolderForAdapterPosition gives null for rows that are not laid out.
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        items.layout(0, 0, 480, 2000)
        val label = activity.getString(R.string.presentation)
        (0 until items.adapter!!.itemCount).map { items.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { label in texts(it) }.performClick()

        val message = activity.getString(R.string.error_no_data)
        // The message may be part of a longer text, so the check looks for it inside each text.
        waitUntil { texts(activity.window.decorView).any { message in it } }
        controller.pause().stop().destroy()
    }
}
