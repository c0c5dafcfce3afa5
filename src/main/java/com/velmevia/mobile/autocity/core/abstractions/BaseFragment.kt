package com.velmevia.mobile.autocity.core.abstractions

import android.Manifest
import android.content.pm.PackageManager

import com.velmevia.mobile.autocity.core.Applications

abstract class BaseFragment : com.lanlalor.framework.fragments.BaseFragment() {

    /**
     * The cast throws ClassCastException unless the host's application is Applications.
     */
    fun app(): Applications = this.parent.application as Applications

    /**
     * A storage request came back refused with no rationale due: the user chose not to be asked
     * again, so only the app settings can grant access.
     */
    fun storageRefusedForGood(grantResults: IntArray): Boolean =
        grantResults.any { it != PackageManager.PERMISSION_GRANTED } &&
                !(shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE))
}
