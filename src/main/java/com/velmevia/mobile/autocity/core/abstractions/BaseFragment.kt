package com.velmevia.mobile.autocity.core.abstractions

import com.velmevia.mobile.autocity.core.Applications

abstract class BaseFragment : com.lanlalor.framework.fragments.BaseFragment() {

    /**
     * The cast throws ClassCastException unless the host's application is Applications.
     */
    fun app(): Applications = this.parent.application as Applications
}
