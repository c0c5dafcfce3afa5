/*
 * Checks how SoapManager.get turns the JSON status inside a SOAP answer into a parsed Status or an
 * exception. Statuses 200, 202 and 204 parse, 401 raises UnAuthorizeException, and 500 or an
 * anyType answer fail. With no active network even a good answer fails. call sets answer and then
 * sends a GetClients request to the local listener.
 */
package com.velmevia.mobile.autocity.core.abstractions

import android.app.Application
import android.net.ConnectivityManager
import com.lanlalor.framework.exceptions.InternetAccessException
import com.lanlalor.framework.exceptions.UnAuthorizeException
import com.sun.net.httpserver.HttpServer
import com.velmevia.mobile.autocity.core.model.response.Status
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.InetSocketAddress
import java.net.UnknownServiceException

// A local SOAP 1.2 listener answers every call with the JSON text held in `answer`.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SoapManagerTest {
    /**
     * Port 0 gives a free port, which call reads back through server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
    /**
     * The handler reads this on every request, so the value set in call decides that request's
     * answer.
     */
    private var answer = ""

    @Before fun setUp() {
        server.createContext("/service.asmx") { ex ->
            ex.requestBody.readBytes()
            val body = ("<soap:Envelope xmlns:soap=\"http://www.w3.org/2003/05/soap-envelope\"><soap:Body>" +
                "<GetClientsResponse xmlns=\"http://tempuri.org/\"><GetClientsResult>$answer</GetClientsResult>" +
                "</GetClientsResponse></soap:Body></soap:Envelope>").toByteArray()
            // The SOAP 1.2 content type, matching the envelope's namespace.
            ex.responseHeaders.add("Content-Type", "application/soap+xml; charset=utf-8")
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        // Creates the SoapManager instance for the Robolectric application before any static get
        // call.
        SoapManager.getInstance(RuntimeEnvironment.getApplication())
    }

    @After fun tearDown() = server.stop(0)

    private fun call(json: String): Status {
        answer = json
        // The namespace, the endpoint on the local port, the method name and its SOAP action, then
        // null, and Status as the type the JSON is parsed into.
        return SoapManager.get("http://tempuri.org/", "http://localhost:${server.address.port}/service.asmx",
            "GetClients", "http://tempuri.org/GetClients", null, Status::class.java)
    }

    @Test fun successCodesAreParsed() {
        // Each success code comes back unchanged as statusCode.
        for (code in listOf(200, 202, 204)) assertEquals(code, call("{\"Status\":$code}").statusCode)
    }

    @Test fun unauthorizedCarriesServerMessageOrFixedText() {
        val refused = "{\"Status\":401,\"Data\":{\"Message\":\"Credenciales incorrectas\"}}"
        // When the answer has Data.Message, the exception message is the whole JSON answer, not
        // only the inner message. Without Data, a fixed text is used.
        assertEquals(refused, assertThrows(UnAuthorizeException::class.java) { call(refused) }.message)
        assertEquals("UnAuthorizeException no found user with this credentials",
            assertThrows(UnAuthorizeException::class.java) { call("{\"Status\":401}") }.message)
    }

    @Test fun otherAnswersFail() {
        // A 500 fails with an exception whose cause is UnknownServiceException.
        assertTrue(assertThrows(Exception::class.java) { call("{\"Status\":500}") }.cause is UnknownServiceException)
        // A literal anyType{} answer is rejected with its own message.
        assertEquals("Response contains anyType", assertThrows(Exception::class.java) { call("anyType{}") }.message)
        val app = RuntimeEnvironment.getApplication()
        // With no active network, the 200 answer that passed above now ends in
        // InternetAccessException.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertThrows(InternetAccessException::class.java) { call("{\"Status\":200}") }
    }
}
