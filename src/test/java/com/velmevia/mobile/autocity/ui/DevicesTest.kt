/*
 * Wraps a user id and a token with BodyRequest.apply, hands them to DevicesPresenter.device, and
 * then polls the server until it has recorded a registration.
 */
package com.velmevia.mobile.autocity.ui

import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.core.utils.BodyRequest
import com.velmevia.mobile.autocity.presenters.devices.DevicesPresenter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** DevicesPresenter.device sends the device registration to the service, which keeps it. */
class DevicesTest : AppTest() {

    @Test
    fun deviceRegistrationReachesService() {
        val context = RuntimeEnvironment.getApplication()
        DevicesPresenter(context).device(BodyRequest.apply(context, mapOf("IdUser" to "1", "Token" to "dispositivo-1")))
        waitUntil { server.devices().isNotEmpty() }
        // Exactly one registration is kept, and the map arrives as JSON with its keys in insertion
        // order.
        assertEquals(listOf("""{"IdUser":"1","Token":"dispositivo-1"}"""), server.devices())
    }
}
