/*
 * Room database named "autocity" holding the Health table; its companion builds one shared
 * instance on demand and hands out the HealthDao from it.
 */
package com.velmevia.mobile.autocity.core.database

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.velmevia.mobile.autocity.core.database.dao.HealthDao

@Database(entities = [Health::class], version = 1)
abstract class DataBaseApp : RoomDatabase() {

    abstract fun healthDao(): HealthDao

    companion object {
        private var dataBaseApp: DataBaseApp? = null

        /**
         * Builds the database on the first call and returns the cached instance afterwards, so a
         * null context throws only on that first build.
         */
        fun newInstance(context: Context?): DataBaseApp {
            if (dataBaseApp == null) {
                dataBaseApp = Room.databaseBuilder(
                    context!!,
                    DataBaseApp::class.java,
                    "autocity"
                )
                    .allowMainThreadQueries()
                    .build()
            }
            return dataBaseApp!!
        }

        fun health(context: Context) = newInstance(context).healthDao()
    }
}
