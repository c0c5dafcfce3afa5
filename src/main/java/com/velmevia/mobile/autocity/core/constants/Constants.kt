/*
 * Holds the database name and its health table name as compile-time constants.
 */
package com.velmevia.mobile.autocity.core.constants

class Constants {
    companion object {
        const val DB_NAME = "autocity"
        const val DB_TABLE_HEALTH = "health"
    }
}
