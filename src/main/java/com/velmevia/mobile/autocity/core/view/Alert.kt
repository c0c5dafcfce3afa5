/*
 * Shows a Flashbar at the bottom of the given activity with a title, message and icon tinted in
 * the accent color; it hides after 2500 ms or on swipe.
 */
package com.velmevia.mobile.autocity.core.view

import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.andrognito.flashbar.Flashbar
import com.velmevia.mobile.autocity.R

object Alert {

    /**
     * color must be a color resource id, since it goes to backgroundColorRes rather than being
     * used as a raw color value.
     */
    fun showAlert(context: AppCompatActivity, title: String, message: String, icon: Int, color: Int) {
        Flashbar.Builder(context)
                .gravity(Flashbar.Gravity.BOTTOM)
                .title(title)
                .message(message)
                .backgroundColorRes(color)
                .showIcon(0.8f, ImageView.ScaleType.CENTER_CROP)
                .icon(icon)
                .duration(2500)
                .enableSwipeToDismiss()
                .iconColorFilterRes(R.color.colorAccent)
                .build().show()
    }
}
