/*
 * Wraps one Int title id, 0 by default, and puts the annotation on the backing field that Gson
 * reads.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class TitleRequest(@field:SerializedName("IdTitle")
                   var idTitle: Int = 0) : Serializable
