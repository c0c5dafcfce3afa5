package com.velmevia.mobile.autocity.core.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One health self-test as stored locally. Symptom flags are 0/1; date is the ISO time it was sent.
 * A data class, so toString (the QR payload) carries the values.
 */
@Entity
data class Health(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var name: String? = null,
    var temperature: String? = null,
    var cough: Int = 0,
    var nose: Int = 0,
    var shortnessBreath: Int = 0,
    var contact: Int = 0,
    var date: String? = null
)
