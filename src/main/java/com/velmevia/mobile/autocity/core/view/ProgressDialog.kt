/*
 * Shows a non-cancellable, transparent-backed dialog whose logo image spins about its vertical
 * axis while its icon is swapped for a random one of five drawables. show() finds the image view,
 * then starts the endless rotation and the first delayed swap. Each swap posts the next one, and
 * onStop() cancels both.
 */
package com.velmevia.mobile.autocity.core.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.velmevia.mobile.autocity.R

class ProgressDialog(context: Context) : AlertDialog(context) {

    private var imageView: ImageView? = null
    private var rotate: ObjectAnimator? = null
    private val flip = Runnable { setResource() }

    private val listImageIcon = listOf(
        R.drawable.ic_progress_1,
        R.drawable.ic_progress_2,
        R.drawable.ic_progress_3,
        R.drawable.ic_progress_4,
        R.drawable.ic_progress_5
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_progress)
        setCancelable(false)
    }

    override fun show() {
        super.show()
        // Looked up after super.show(), because the layout is set in onCreate(), which the dialog
        // runs during its first show().
        imageView = findViewById(R.id.logo)
        imageView!!.setImageResource(R.drawable.ic_progress_1)
        setAnimation()

        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onStop() {
        // Dismissed: the turn and the icon swaps end here; the next show() starts them again.
        rotate?.cancel()
        imageView?.removeCallbacks(flip)
        super.onStop()
    }

    private fun setAnimation() {
        val rotate = ObjectAnimator.ofFloat(imageView, "rotationY", 360f, 0f)
        rotate.duration = 1500
        rotate.repeatCount = ValueAnimator.INFINITE
        rotate.start()
        this.rotate = rotate

        // The first swap comes 50 ms after the first 1500 ms turn; swaps then repeat every 1550
        // ms, so they drift against the turns.
        imageView!!.postDelayed(flip, 1550)
    }

    // Shows a random icon and reschedules itself for the next flip
    private fun setResource() {
        // Math.random() is in [0, 1), so times 5 and truncated gives an index from 0 to 4; the
        // same icon can repeat.
        imageView!!.setImageResource(listImageIcon[(Math.random() * listImageIcon.size).toInt()])
        imageView!!.postDelayed(flip, 1550)
    }
}
