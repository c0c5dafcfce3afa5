/*
 * Wraps QuestionRequest items under the key Data, which @field: places on the backing field that
 * Gson reads; the list starts empty.
 */
package com.velmevia.mobile.autocity.core.model.doRequest

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ResponseQuestionRequest(@field:SerializedName("Data")
                              var data: List<QuestionRequest> = ArrayList()) : Serializable
