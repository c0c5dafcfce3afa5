/*
 * Shows timed alert banners on an activity through the Alerter API. A caller first runs one of the
 * with() overloads, which stores the activity and the duration in the companion object and returns
 * a new instance. The caller then calls one of the show() variants, which builds an alert from
 * that stored state. Because the state lives in the companion, the most recent with() call decides
 * the activity and duration for every instance that calls show() afterwards.
 */
package com.velmevia.mobile.autocity.core.utils

import androidx.core.content.ContextCompat

import com.lanlalor.framework.activities.BaseActivity
import com.lanlalor.framework.alert.Alerter
import com.lanlalor.framework.intefaces.OnHideAlertListener
import java.lang.ref.WeakReference

class MessageUtil {
    companion object {
        /**
         * Shared by all instances and held weakly, so a finished activity is not kept; each show()
         * dereferences it with !!, so calling show() before any with() throws.
         */
        private var activity: WeakReference<BaseActivity>? = null
        private val context: BaseActivity? get() = activity?.get()
        /**
         * The duration passed to setDuration. It is 3000 unless with(ctx, showTime) supplied
         * another value, and every with() call sets it again, so a custom duration lasts only
         * until the next with().
         */
        private var time: Int = 3000

        /**
         * Resets the duration to 3000, so a value from an earlier with(ctx, showTime) does not
         * carry over.
         */
        fun with(ctx: BaseActivity): MessageUtil {
            activity = WeakReference(ctx)
            time = 3000
            return MessageUtil()
        }

        fun with(ctx: BaseActivity, showTime: Int): MessageUtil {
            activity = WeakReference(ctx)
            time = showTime
            return MessageUtil()
        }
    }

    /**
     * The Int overloads treat title and content as string resource ids and resolve them through
     * getString on the stored activity, while the String overloads pass the text through
     * unchanged.
     */
    fun show(title: Int, content: Int, backgroundColor: Int) {
        Alerter.create(context!!)
            .setTitle(context!!.getString(title))
            .setText(context!!.getString(content))
            .setDuration(time)
            .setBackgroundColor(backgroundColor).show()
    }

    fun show(title: Int, content: Int, backgroundColor: Int, callback: OnHideAlertListener) {
        Alerter.create(context!!)
            .setTitle(context!!.getString(title))
            .setText(context!!.getString(content))
            .setDuration(time)
            .setOnHideListener(callback)
            .setBackgroundColor(backgroundColor).show()
    }

    fun show(title: String, content: String, backgroundColor: Int, callback: OnHideAlertListener) {
        Alerter.create(context!!)
            .setTitle(title)
            .setText(content)
            .setDuration(time)
            .setOnHideListener(callback)
            .setBackgroundColor(backgroundColor).show()
    }

    fun show(title: String, content: String, backgroundColor: Int) {
        Alerter.create(context!!)
            .setTitle(title)
            .setText(content)
            .setDuration(time)
            .setBackgroundColor(backgroundColor).show()
    }

    /**
     * Matches the two-String show() overload except that it calls setBackgroundColor2 instead of
     * setBackgroundColor.
     */
    fun show2(title: String, content: String, backgroundColor: Int) {
        Alerter.create(context!!)
            .setTitle(title)
            .setText(content)
            .setDuration(time)
            .setBackgroundColor2(backgroundColor).show()
    }

    /**
     * Each icon overload calls setFilter(false, 0) and loads the icon as a drawable resource id
     * through ContextCompat.getDrawable on the stored activity.
     */
    fun show(title: Int, content: Int, backgroundColor: Int, icon: Int) {
        Alerter.create(context!!)
            .setTitle(context!!.getString(title))
            .setText(context!!.getString(content))
            .setBackgroundColor(backgroundColor)
            .setFilter(false, 0)
            .setDuration(time)
            .setIcon(ContextCompat.getDrawable(context!!, icon))
            .show()
    }

    fun show(title: String, content: String, backgroundColor: Int, icon: Int) {
        Alerter.create(context!!)
            .setTitle(title)
            .setText(content)
            .setBackgroundColor(backgroundColor)
            .setFilter(false, 0)
            .setDuration(time)
            .setIcon(ContextCompat.getDrawable(context!!, icon))
            .show()
    }

    /**
     * The time parameter shadows the companion's time, so this call uses the given duration and
     * ignores the one stored by with().
     */
    fun show(title: Int, content: Int, backgroundColor: Int, icon: Int, time: Int) {
        Alerter.create(context!!)
            .setTitle(context!!.getString(title))
            .setText(context!!.getString(content))
            .setBackgroundColor(backgroundColor)
            .setDuration(time)
            .setFilter(false, 0)
            .setIcon(ContextCompat.getDrawable(context!!, icon))
            .show()
    }

    fun show(title: String, content: String, backgroundColor: Int, icon: Int, time: Int) {
        Alerter.create(context!!)
            .setTitle(title)
            .setText(content)
            .setBackgroundColor(backgroundColor)
            .setFilter(false, 0)
            .setDuration(time)
            .setIcon(ContextCompat.getDrawable(context!!, icon))
            .show()
    }
}
