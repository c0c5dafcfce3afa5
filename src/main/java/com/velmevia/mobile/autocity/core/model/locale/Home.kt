/*
 * Plain serializable holder of an Int id, an Int image value and a non-null name, with no Gson
 * annotations.
 */
package com.velmevia.mobile.autocity.core.model.locale

import java.io.Serializable

class Home(var id: Int, var image: Int, var name: String) : Serializable
