/*
 * Sends SOAP requests to .NET-style services with ksoap2 and turns the JSON text in each response
 * into Kotlin objects with Gson. getInstance must run first, because it stores the Context used
 * for the connectivity check and builds the shared Gson, both kept in the companion object. Each
 * call checks connectivity and wraps at most one PropertyInfo in a SoapObject. It then posts the
 * request, logs the response, reads a status code from it, and either deserializes the whole text
 * into the requested type or throws. The companion get returns a single object and throws on
 * failure, while the instance get returns a list and yields null on several failures.
 */
package com.velmevia.mobile.autocity.core.abstractions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.lanlalor.framework.common.CommonLogger
import com.lanlalor.framework.enums.LogType
import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.exceptions.UnAuthorizeException
import com.velmevia.mobile.autocity.core.model.response.Generic
import com.velmevia.mobile.autocity.core.model.response.Status
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.ksoap2.SoapEnvelope
import org.ksoap2.serialization.PropertyInfo
import org.ksoap2.serialization.SoapObject
import org.ksoap2.serialization.SoapSerializationEnvelope
import org.ksoap2.transport.HttpTransportSE
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.UnknownServiceException
import java.util.concurrent.TimeoutException

class SoapManager private constructor() {

    companion object {

        private var soapManager: SoapManager? = null
        private var context: Context? = null
        private var gson: Gson? = null
        private var TAG = "SOAPManager"

        /**
         * Every call creates a new SoapManager and replaces the stored context and Gson, so the
         * last Context passed in is the one all later requests use.
         */
        fun getInstance(context: Context): SoapManager {
            soapManager = SoapManager()
            this.context = context
            // Keeps reflection types out of (de)serialization
            val strategy = object : ExclusionStrategy {
                override fun shouldSkipField(fieldAttributes: FieldAttributes): Boolean {
                    return false
                }

                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return if (clazz == Field::class.java || clazz == Method::class.java) {
                        true
                    } else false
                }
            }
            gson = GsonBuilder()
                .addSerializationExclusionStrategy(strategy)
                .addDeserializationExclusionStrategy(strategy)
                .create()

            return this.soapManager!!
        }

        /**
         * Throws InternetAccessException when offline and UnAuthorizeException on status 401. Any
         * status other than 200, 202 or 204 gives UnknownServiceException, and a null response or
         * one containing anyType gives a plain Exception. IO and XML parse errors are rethrown
         * wrapped in Exception.
         */
        @Throws(Exception::class)
        fun <T> get(
            namespace: String, url: String, methodName: String,
            soapAction: String, obj: PropertyInfo?, outputClass: Class<T>
        ): T {

            if (!hasInternetConnection())
                throw InternetAccessException(
                    null,
                    "no internet connection"
                )

            try {

                val request = SoapObject(namespace, methodName)
                // A null obj sends the method with no parameters; at most one property can be
                // attached this way.
                if (obj != null) request.addProperty(obj)

                // This path uses SOAP 1.2 envelopes, while the instance get uses SOAP 1.1.
                val envolop = SoapSerializationEnvelope(SoapEnvelope.VER12)

                // Makes ksoap2 encode the request in the form .NET web services expect.
                envolop.dotNet = true
                envolop.setOutputSoapObject(request)
                val transportationSE = HttpTransportSE(url)

                transportationSE.call(soapAction, envolop)

                return envolop.response?.let { response ->

                    CommonLogger.log(TAG + " " + methodName, response.toString(), LogType.WARNING)
                    val responseServer = response.toString()

                    // The response text is treated as JSON, and text containing anyType is
                    // rejected before any parsing.
                    if (!responseServer.contains("anyType")) {

                        // The text is parsed twice: first only for its status code, then, on
                        // success, fully into outputClass. For example, a body whose statusCode is
                        // 204 is still deserialized into outputClass.
                        val status = gson!!.fromJson(responseServer, Status::class.java)

                        when (status.statusCode) {
                            HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_NO_CONTENT -> return gson!!.fromJson(
                                responseServer, outputClass
                            )
                            HttpURLConnection.HTTP_UNAUTHORIZED -> {
                                val messageServer = gson!!.fromJson(responseServer, Generic::class.java)

                                // When the 401 body carries a non-blank data.message, the whole
                                // response text becomes the exception message; otherwise a fixed
                                // message is used.
                                if (messageServer.data != null && !messageServer.data!!.message.isNullOrBlank())
                                    throw UnAuthorizeException(responseServer)
                                else
                                    throw UnAuthorizeException("UnAuthorizeException no found user with this credentials")
                            }
                            else -> {
                                throw UnknownServiceException("UnknownServiceException server")
                            }
                        }

                    } else {
                        throw Exception("Response contains anyType")
                    }
                } ?: throw Exception("Response server null")

            } catch (exc: IOException) {
                if (exc is TimeoutException)
                    throw TimeoutException("UnknownServiceException server")
                throw Exception(exc)
            } catch (exc: XmlPullParserException) {
                if (exc is TimeoutException)
                    throw TimeoutException("UnknownServiceException server")
                throw Exception(exc)
            }

        }

        /**
         * Any exception while reading the network state, including the null context left when
         * getInstance has not run, is reported as no connection.
         */
        fun hasInternetConnection(): Boolean {
            return try {
                this.activeNetworkInfo != null && this.activeNetworkInfo!!.isConnected
            } catch (userException: java.lang.Exception) {
                false
            }
        }

        /**
         * Asks ConnectivityManager for the current default network on every read; nothing is
         * cached.
         */
        val activeNetworkInfo: NetworkInfo?
            get() {
                val connectivityManager = context!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                return connectivityManager.activeNetworkInfo
            }

    }

    /**
     * Instance variant for list results: the caller passes a full Type, such as a parameterized
     * List type, and gets the parsed result cast to List<T>. Only status 200 succeeds, and 401 or
     * any other code throws. An anyType response, a null response, or an IO or XML parse error
     * returns null.
     */
    @Throws(Exception::class)
    fun <T> get(
        namespace: String, url: String, methodName: String,
        soapAction: String, obj: PropertyInfo?, outputClass: Type
    ): List<T>? {

        if (!hasInternetConnection())
            throw InternetAccessException(
                null,
                "no internet connection"
            )

        try {

            val request = SoapObject(namespace, methodName)
            if (obj != null) request.addProperty(obj)

            val envolop = SoapSerializationEnvelope(SoapEnvelope.VER11)
            envolop.dotNet = true
            envolop.setOutputSoapObject(request)
            val transportationSE = HttpTransportSE(url)

            transportationSE.call(soapAction, envolop)

            envolop.response?.let { response ->

                CommonLogger.log(TAG, response.toString(), LogType.WARNING)
                val responseServer = response.toString()

                if (!responseServer.contains("anyType")) {

                    val status = gson!!.fromJson(responseServer, Status::class.java)

                    when (status.statusCode) {
                        HttpURLConnection.HTTP_OK -> {
                            // The cast to MutableList<T> is unchecked. A Type that does not
                            // describe a list throws ClassCastException here, and wrong element
                            // types only show up when the elements are used.
                            return gson!!.fromJson<Any>(responseServer, outputClass) as MutableList<T>
                        }
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            throw UnAuthorizeException("UnAuthorizeException no found user with this credentials")
                        }
                        else -> {
                            throw UnknownServiceException("UnknownServiceException server")
                        }
                    }

                } else
                    return null
            }
            return null

        } catch (exc: IOException) {
            // The stack trace is printed and the method falls through to return null, so the
            // caller gets the same null as for a null or anyType response.
            exc.printStackTrace()
        } catch (exc: XmlPullParserException) {
            exc.printStackTrace()
        }

        return null
    }

}
