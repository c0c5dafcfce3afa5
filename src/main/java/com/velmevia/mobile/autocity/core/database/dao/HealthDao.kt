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
     * Returns every stored row, in no guaranteed order. An empty table gives an empty list.
     */
    @Query("SELECT id, typeTest, longitude, latitude, created FROM Health")
    fun findLastHealth(): List<Health>

    @Insert
    fun insert(health: Health)
}
