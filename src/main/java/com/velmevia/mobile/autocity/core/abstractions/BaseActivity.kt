package com.velmevia.mobile.autocity.core.abstractions

import com.velmevia.mobile.autocity.core.Applications

abstract class BaseActivity : com.lanlalor.framework.activities.BaseActivity() {

    /**
     * The cast throws ClassCastException unless the application is Applications.
     */
    fun app(): Applications = this.application as Applications
}
