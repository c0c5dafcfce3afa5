package com.velmevia.mobile.autocity.di.module

import android.content.Context

import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.adapters.HomeAdapter
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.model.locale.Home

import dagger.Module
import dagger.Provides

/**
 * Supplies its own Context, so it cannot share a component with another module that binds Context.
 */
@Module
class HomeModule(private var ctx: Context) {

    /**
     * [HomeModule] Inyección de dependencias
     */

    @Provides
    fun providerContext(): Context = this.ctx

    /**
     * Builds the menu anew on each injection from the current session and stored health records.
     * Entries are told apart by id, not position: health sits at index 0 for docket sessions but at index
     * 4 otherwise.
     */
    @Provides
    fun providerDataSet(context: Context): List<Home> {
        /**
         * Dataset de los menu del panel principal
         */
        val home: MutableList<Home> = arrayListOf()
        /**
         * Con isDocket en la sesión solo se muestran las opciones de salud
         */
        val isDocket: Boolean = com.lanlalor.framework.managers.SecurityManager(context).getSession().isDocket
        // Docket sessions get only ids 4 and 5; every other session gets ids 0 to 4, plus 5, then 6 and 7.
        if (isDocket) {
            /**
             * Chequeo de salud
             */
            val healthItem = Home(
                id = 4,
                image = R.drawable.ic_health,
                name = context.getString(R.string.health)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(healthItem)
            // Runs the database query synchronously on the injecting thread; its result decides
            // whether id 5 is added.
            val lastHealth = DataBaseApp.newInstance(context).healthDao().findLastHealth()
            /**
             * El codigo QR solo aparece si hay un registro de salud guardado
             */
            if (lastHealth.isNotEmpty()) {
                /**
                 * Codigo QR de salud
                 */
                val healthQR = Home(
                    id = 5,
                    image = R.drawable.ic_code_qr,
                    name = context.getString(R.string.code_qr)
                )
                /**
                 * Se agrega el nuevo item
                 */
                home.add(healthQR)
            }
        } else {
            /**
             * Generar ticket
             */
            val generateTicket = Home(
                id = 0,
                image = R.drawable.ic_generate_ticket,
                name = context.getString(R.string.generate_card)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(generateTicket)
            /**
             * Tiquetes a cargo
             */
            val tickets = Home(
                id = 1,
                image = R.drawable.ic_ticket,
                name = context.getString(R.string.cards_in_charge)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(tickets)
            /**
             * Auditorias
             */
            val audits = Home(
                id = 2,
                image = R.drawable.ic_audit,
                name = context.getString(R.string.audits)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(audits)
            /**
             * Presentaciones
             */
            val presentation = Home(
                id = 3,
                image = R.drawable.ic_presentation,
                name = context.getString(R.string.presentation)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(presentation)
            /**
             * Chequeo de salud
             */
            val healthItem = Home(
                id = 4,
                image = R.drawable.ic_health,
                name = context.getString(R.string.health)
            )
            /**
             * Se agrega el nuevo item
             */
            home.add(healthItem)
            // Same check as in the docket branch; keep the two in step.
            val lastHealth = DataBaseApp.newInstance(context).healthDao().findLastHealth()
            /**
             * El codigo QR solo aparece si hay un registro de salud guardado
             */
            if (lastHealth.isNotEmpty()) {
                /**
                 * Codigo QR de salud
                 */
                val healthQR = Home(
                    id = 5,
                    image = R.drawable.ic_code_qr,
                    name = context.getString(R.string.code_qr)
                )
                /**
                 * Se agrega el nuevo item
                 */
                home.add(healthQR)
            }
            /**
             * Clientes
             */
            val clients = Home(
                id = 6,
                image = R.drawable.ic_clients,
                name = context.getString(R.string.clients)
            )
            home.add(clients)
            /**
             * Visitas
             */
            val viewings = Home(
                id = 7,
                image = R.drawable.ic_viewing,
                name = context.getString(R.string.viewing)
            )
            home.add(viewings)
        }
        // Add order is kept. For example, a non-docket session with a saved record gets 0, 1, 2, 3, 4, 5, 6, 7,
        // and a docket session without one gets only 4.
        return home
    }

    /**
     * The adapter receives the list built above for this same injection.
     */
    @Provides
    fun providerAdapter(context: Context, dataSet: List<Home>): HomeAdapter = HomeAdapter(context, dataSet)

}
