/*
 * Networking worker for audits built on NetworkManager; its one method builds a new, empty
 * ArrayList and returns it without reading data.
 */
package com.velmevia.mobile.autocity.core.abstractions.workers

import android.content.Context

import com.lanlalor.framework.managers.NetworkManager
import com.velmevia.mobile.autocity.core.model.response.Audit

import org.ksoap2.serialization.PropertyInfo

class AuditNetworking internal constructor(val context: Context) : NetworkManager(context) {

    fun audit(data: PropertyInfo): List<Audit> {
        return ArrayList()
    }
}
