/*
 * Checks on an in-memory Room database that findLastHealth returns stored Health rows newest
 * first.
 */
package com.velmevia.mobile.autocity.core.database

import android.app.Application
import androidx.room.Room
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HealthDaoTest {
    @Test fun findLastHealthGivesTheNewestRecordFirst() {
        // allowMainThreadQueries lets the DAO run on the test thread. Each run starts with an
        // empty database, so generated ids begin at 1.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DataBaseApp::class.java)
            .allowMainThreadQueries().build()
        val older = Health(name = "Ana", temperature = "36.5", date = "2024-05-01T08:00:00.000-03:00")
        val newer = Health(name = "Ana", temperature = "38.1", cough = 1, nose = 1, shortnessBreath = 1, contact = 1,
            date = "2024-05-02T08:00:00.000-03:00")
        db.healthDao().insert(older)
        db.healthDao().insert(newer)
        // The ids follow insertion order. copy adds them so the expected rows equal what Room
        // returns, with newer before older.
        assertEquals(listOf(newer.copy(id = 2), older.copy(id = 1)), db.healthDao().findLastHealth())
        db.close()
    }
}
