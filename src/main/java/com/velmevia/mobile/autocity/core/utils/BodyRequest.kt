/*
 * Wraps any object as a ksoap2 PropertyInfo whose value is the object's Gson JSON string and whose
 * type is String. One overload takes the property name from a string resource and logs the JSON as
 * a warning; the other takes the name directly and does not log.
 */
package com.velmevia.mobile.autocity.core.utils

import android.content.Context

import com.lanlalor.framework.common.CommonLogger
import com.lanlalor.framework.enums.LogType
import com.velmevia.mobile.autocity.R
import com.google.gson.Gson

import org.ksoap2.serialization.PropertyInfo

object BodyRequest {

    fun apply(ctx:Context,body: Any):PropertyInfo{
        CommonLogger.log("body", Gson().toJson(body), LogType.WARNING)
        val request=PropertyInfo()
        request.setValue(Gson().toJson(body))
        request.setType(String::class.java)
        request.setName(ctx.getString(R.string.key_info))
        return request
    }

    fun apply(body: Any,name:String):PropertyInfo{
        val request=PropertyInfo()
        request.setValue(Gson().toJson(body))
        request.setType(String::class.java)
        request.setName(name)
        return request
    }
}
