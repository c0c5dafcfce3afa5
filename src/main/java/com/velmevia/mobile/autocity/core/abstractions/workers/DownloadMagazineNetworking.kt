/*
 * Downloads a PDF over HTTP and saves it as a timestamped file under the app's folder in external
 * storage, returning a Pdf that holds the saved path. downloadPdf checks connectivity, then calls
 * the connect override below. That override opens the connection and hands back the body as io for
 * codes below 400 or as err for 400 and above. downloadPdf turns the known error codes into their
 * own exceptions and copies io to disk for 2xx codes. Callers must catch these exceptions, an
 * IOException for other codes and InternetAccessException when offline.
 */
package com.velmevia.mobile.autocity.core.abstractions.workers

import android.content.Context
import android.os.Environment
import android.util.Log

import com.lanlalor.framework.exceptions.BadRequestException
import com.lanlalor.framework.exceptions.ForbiddenException
import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.exceptions.NotFoundException
import com.lanlalor.framework.exceptions.NotImplementedException
import com.lanlalor.framework.exceptions.ServerErrorException
import com.lanlalor.framework.exceptions.UnAuthorizeException
import com.lanlalor.framework.exceptions.ValidationException
import com.lanlalor.framework.managers.NetworkManager
import com.velmevia.mobile.autocity.core.model.response.Pdf

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.commons.io.IOUtils

class DownloadMagazineNetworking internal constructor(private val context: Context) :
    NetworkManager(context) {

    @Throws(Exception::class)
    @Synchronized
    fun downloadPdf(route: String): Pdf {
        if (hasInternetConnection()) {
            // The connect override uses only route, so the null content type, token and body have
            // no effect, and the request goes out with HttpURLConnection's default GET.
            val response = connect("GET", route, null, null, null)

            val statusCode = response.responseCode

            // Known error codes each map to their own exception. The body comes from err, which
            // connect sets only for codes of 400 and above, and which is closed once read.
            if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw BadRequestException(jsonError)
            }
            if (statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw UnAuthorizeException(jsonError)
            }
            if (statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw ForbiddenException(jsonError)
            }
            if (statusCode == HttpURLConnection.HTTP_NOT_FOUND) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw NotFoundException(jsonError)
            }
            if (statusCode == 422) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw ValidationException(jsonError)
            }
            if (statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw ServerErrorException(jsonError)
            }
            if (statusCode == HttpURLConnection.HTTP_NOT_IMPLEMENTED) {
                val jsonError = response.err.use { IOUtils.toString(it, "utf-8") }
                throw NotImplementedException(jsonError)
            }

            // The target folder is <external storage>/Android/data/<packageName>.
            val externalStoragePath = Environment.getExternalStorageDirectory().toString()
            //get path app
            val devicePath = File(externalStoragePath + "/Android/data/" + context.packageName)


            // Codes 200 to 204 save the file. Any other code below 400, and any 4xx or 5xx not
            // matched above (such as 405 or 503), ends in a bare IOException.
            when (statusCode) {
                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_CREATED, HttpURLConnection.HTTP_ACCEPTED, HttpURLConnection.HTTP_NOT_AUTHORITATIVE, HttpURLConnection.HTTP_NO_CONTENT -> {
                    Log.i("Workers", "GeneratePdf")

                    devicePath.mkdirs()            //create path
                    // The name is the current time to the second as 14 digits, followed by .pdf,
                    // so files sort by download time.
                    val fileLocation = devicePath.toString() + "/" + SimpleDateFormat("yyyyMMddHHmmss").format(
                        Date()
                    ) + ".pdf"
                    devicePath.createNewFile()
                    // Both streams are closed once the copy ends, also when it fails.
                    response.io!!.use {
                        FileOutputStream(fileLocation).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            // read returns -1 at the end of the stream. Only len1 bytes are
                            // written because the last read may fill the buffer only in part: a
                            // 2500-byte body is read as 1024, 1024 and 452.
                            var len1: Int = response.io!!.read(buffer)
                            while (len1 != -1) {
                                fileOutputStream.write(buffer, 0, len1)
                                len1 = response.io!!.read(buffer)
                            }
                            fileOutputStream.flush()
                        }
                    }
                    val pdf = Pdf()
                    pdf.path = fileLocation
                    // The status is set to 200 for every saved file, even when the server answered
                    // 201 to 204.
                    pdf.statusCode = HttpURLConnection.HTTP_OK
                    return pdf
                }
                else ->
                    throw IOException()
            }

        } else {
            // activeNetworkInfo is passed on so the handler can inspect the network state.
            throw InternetAccessException(this.activeNetworkInfo, "No Internet connection")
        }
    }

    @Throws(IOException::class, NullPointerException::class)
    override fun connect(
        method: String,
        route: String,
        contentType: String?,
        token: String?,
        jsonToSend: String?
    ): Response {
        val url = URL(route)
        val response = Response()

        with(url.openConnection() as HttpURLConnection) {
            // The timeout is in milliseconds: 1000000 ms is about 16.7 minutes to connect. No read
            // timeout is set.
            connectTimeout = 1000000
            setRequestProperty("Content-Type", "application/pdf")
            setRequestProperty("Accept", "application/pdf")
            // Reading responseCode sends the request and blocks until the status line arrives.
            val responseCode = responseCode
            val io: InputStream?
            val err: InputStream?

            if (responseCode < 400) {
                io = inputStream
                err = null
            } else {
                io = null
                err = errorStream
            }
            response.responseCode = responseCode
            // contentLength is -1 when the server sends no Content-Length header.
            response.contentLength = contentLength
            response.io = io
            response.err = err

            // The connection is not disconnected here. The caller owns io or err and must close
            // whichever one is set.
            return response
        }
    }
}
