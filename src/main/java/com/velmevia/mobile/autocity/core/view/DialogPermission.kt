/*
 * An AlertDialog with its own layout. The setters store the image, the button texts and whether
 * the cancel button shows, and onCreate applies them when the dialog builds its views.
 */
package com.velmevia.mobile.autocity.core.view

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velmevia.mobile.autocity.R

/**
 * Message dialog with an image, an OK button (R.id.accept) and a cancel button (shown unless
 * enableCancelButton(false)). Any button closes it and is then handed to the listener.
 */
class DialogPermission(
    activity: Context,
    private val listener: View.OnClickListener?,
    private val title: String,
    private val body: String
) : AlertDialog(activity), View.OnClickListener {

    /**
     * A zero in gif, textOk or textCancel means unset: no image is shown and the buttons keep the
     * layout's own texts. These fields are read only in onCreate, so they must be set before the
     * dialog is first shown.
     */
    private var gif = 0
    private var cancelEnabled = true
    private var textOk = 0
    private var textCancel = 0

    fun setGif(gif: Int) { this.gif = gif }

    fun enableCancelButton(enable: Boolean) { cancelEnabled = enable }

    fun setTextOk(text: Int) { textOk = text }

    fun setTextCancel(text: Int) { textCancel = text }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission)
        // Each !! assertion throws if dialog_permission lacks that id.
        findViewById<TextView>(R.id.title)!!.text = title
        findViewById<TextView>(R.id.body)!!.text = body
        val image = findViewById<ImageView>(R.id.gif)!!
        image.visibility = if (gif != 0) View.VISIBLE else View.GONE
        if (gif != 0) image.setImageResource(gif)
        val accept = findViewById<Button>(R.id.accept)!!
        val cancel = findViewById<Button>(R.id.cancel)!!
        if (textOk != 0) accept.setText(textOk)
        if (textCancel != 0) cancel.setText(textCancel)
        cancel.visibility = if (cancelEnabled) View.VISIBLE else View.GONE
        accept.setOnClickListener(this)
        cancel.setOnClickListener(this)
    }

    /**
     * dismiss runs first, so the listener sees the dialog already closed. The listener can tell
     * accept from cancel by v.id.
     */
    override fun onClick(v: View) {
        dismiss()
        listener?.onClick(v)
    }
}
