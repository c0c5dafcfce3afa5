/*
 * Drives MainActivity from the home list into the clients screen, checks which client names each
 * signed-in user gets, narrows them with the search view and follows a client into its
 * establishments, also after the activity is recreated. openClients builds the activity and stores
 * the controller that close later tears down, so a test signs in first and then calls it before
 * anything else. screen, list and names always read whatever fragment fills R.id.fragments at that
 * moment, so they follow each navigation step without being told which screen is up.
 */
package com.velmevia.mobile.autocity.ui.fragments.clients

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.velmevia.mobile.autocity.AppTest
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.ui.activities.MainActivity
import com.velmevia.mobile.autocity.ui.fragments.HomeFragment
import com.velmevia.mobile.autocity.ui.fragments.establishment.EstablishmentFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** The home's clients entry → the user's clients (admin: all), search → a client's establishments. */
class ClientsTest : AppTest() {

    /**
     * Assigned only in openClients; a test that never calls it leaves close with an uninitialized
     * property.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @After
    fun close() { controller.pause().stop().destroy() }

    private fun openClients(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitUntil { screen(activity) is HomeFragment }
        // Picks the home row by its text rather than its position, matching the clients string.
        rows(screen(activity).requireView().requireViewById(R.id.items))
            .first { activity.getString(R.string.clients) in texts(it) }.performClick()
        // Waiting for a non-empty list keeps the assertions from reading the list before its names
        // have loaded.
        waitUntil { screen(activity) is ClientsFragment && names(activity).isNotEmpty() }
        return activity
    }

    private fun screen(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragments)!!

    /**
     * Screens that hold their list under R.id.items are read through it, the others through
     * R.id.navList; requireViewById throws when neither id is present.
     */
    private fun list(activity: MainActivity): RecyclerView = screen(activity).requireView().let {
        it.findViewById<RecyclerView>(R.id.items) ?: it.requireViewById(R.id.navList)
    }

    private fun names(activity: MainActivity) = rows(list(activity)).flatMap { texts(it) }

    /**
     * Depth-first over the view tree in child order, returning the first SearchView found, or null
     * when none exists.
     */
    private fun searchView(view: View): SearchView? = view as? SearchView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { searchView(group.getChildAt(it)) } }

    @Test
    fun adminSearchesAllClientsAndOpensAClientsEstablishments() {
        signInAdmin()
        val activity = openClients()
        assertEquals(listOf("Supermercados del Sur", "Logística Andina"), names(activity))

        waitUntil { searchView(activity.window.decorView) != null }
        // With submit false the list filters as the query is typed; "sur" keeps "Supermercados del
        // Sur" and drops "Logística Andina", so matching ignores case.
        searchView(activity.window.decorView)!!.setQuery("sur", false)
        assertEquals(listOf("Supermercados del Sur"), names(activity))

        rows(list(activity))[0].performClick()
        waitUntil { screen(activity) is EstablishmentFragment && names(activity).isNotEmpty() }
        assertEquals(listOf("Sucursal Centro", "Sucursal Norte"), names(activity))

        // Recreated by the system, the screen still lists the client's establishments.
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so the old activity reference
        // is no longer used.
        waitUntil { screen(controller.get()) is EstablishmentFragment && names(controller.get()).isNotEmpty() }
        assertEquals(listOf("Sucursal Centro", "Sucursal Norte"), names(controller.get()))
    }

    @Test
    fun aUserSeesOnlyTheirOwnClients() {
        signIn("ana", "2", "Ana Pérez", "ana@autocity.test")
        assertEquals(listOf("Logística Andina"), names(openClients()))
    }
}
