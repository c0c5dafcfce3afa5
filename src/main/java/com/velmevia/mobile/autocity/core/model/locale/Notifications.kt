package com.velmevia.mobile.autocity.core.model.locale

import java.io.Serializable

/**
 * A notification's extras, read as JSON; url is the page to open.
 */
class Notifications : Serializable {
    var url: String? = null
}
