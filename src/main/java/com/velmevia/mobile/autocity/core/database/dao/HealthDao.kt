package com.velmevia.mobile.autocity.core.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import com.velmevia.mobile.autocity.core.database.Health

@Dao
interface HealthDao {
    @Query("DELETE FROM Health")
    fun deleteAll()

    /**
     * Returns every stored row, newest first. An empty table gives an empty list.
     */
    @Query("SELECT id, name, temperature, cough, nose, shortnessBreath, contact, date FROM Health ORDER BY id DESC")
    fun findLastHealth(): List<Health>

    @Insert
    fun insert(health: Health)
}
