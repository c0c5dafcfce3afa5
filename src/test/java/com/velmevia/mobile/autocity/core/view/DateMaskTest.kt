/*
 * Tests DateMask, a text watcher that turns eight typed digits into a dd/MM/yyyy text and holds it
 * inside optional earliest and latest bounds. The file also tests DateUtil's format conversion and
 * the day read from a time-based UUID. typed attaches a chosen mask to a fresh EditText, calls
 * setText, and returns whatever text the mask left.
 */
package com.velmevia.mobile.autocity.core.view

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.velmevia.mobile.autocity.core.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.DateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class DateMaskTest {

    @Test
    fun typedDigitsBecomeADateTheServiceFormatReads() {
        val date = EditText(RuntimeEnvironment.getApplication())
        date.addTextChangedListener(DateMask(date))
        date.setText("05032021")
        assertEquals("05/03/2021", date.text.toString())
        // The masked text converts to yyyy-MM-dd. Text that does not parse gives a fixed fallback
        // value instead of an exception.
        assertEquals("2021-03-05", DateUtil.formatUI(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd"))
        assertEquals("0001-01-01", DateUtil.formatUI("no date", "dd/MM/yyyy", "yyyy-MM-dd"))
    }

    /**
     * The lambda builds the mask around the field, so each test picks its own bounds.
     */
    private fun typed(text: String, mask: (EditText) -> DateMask): String {
        val date = EditText(RuntimeEnvironment.getApplication())
        date.addTextChangedListener(mask(date))
        date.setText(text)
        return date.text.toString()
    }

    @Test
    fun earliestMonthAndDayHoldOnlyAtTheEarliestYearAndMonth() {
        // Earliest 15/06/2020: later months and days stay, earlier ones come up to it.
        assertEquals("10/03/2021", typed("10032021") { DateMask(it, 2020, 6, 15) })
        // The four-argument form takes the field and then the earliest year, month and day. A
        // later month in the earliest year is kept unchanged.
        assertEquals("10/07/2020", typed("10072020") { DateMask(it, 2020, 6, 15) })
        assertEquals("15/06/2020", typed("10032020") { DateMask(it, 2020, 6, 15) })
    }

    @Test
    fun latestMonthAndDayHoldAtTheLatestYearAndMonth() {
        // Latest 15/06/2024: a later date comes down to it, earlier days stay.
        assertEquals("15/06/2024", typed("20122030") { DateMask(it, 2000, 2024, 6, 15) })
        // The five-argument form takes the earliest year and then the latest year, month and day.
        // An earlier month in the latest year keeps its typed day.
        assertEquals("20/03/2024", typed("20032024") { DateMask(it, 2000, 2024, 6, 15) })
    }

    @Test
    fun yearBelowAThousandKeepsFourDigits() {
        // Years below 1000 keep their leading zero, so the text stays ten characters long.
        assertEquals("05/03/0999", typed("05030999") { DateMask(it) })
    }

    /**
     * Reflection replaces the mask's private cal with a Calendar set to the last day of January.
     * Day 31 typed for April must still come down to 30, so the limit follows the typed month and
     * not the calendar's.
     */
    @Test
    fun monthLengthHoldsOnTheLastDaysOfAMonth() {
        // As on 31 January: April still has 30 days.
        assertEquals("30/04/2021", typed("31042021") { date ->
            DateMask(date).also { mask ->
                DateMask::class.java.getDeclaredField("cal").apply { isAccessible = true }
                    .set(mask, Calendar.getInstance().apply { set(2021, Calendar.JANUARY, 31) })
            }
        })
    }

    @Test
    fun uuidDateIsTheDayItWasMadeInTheDeviceZone() {
        // TimeZone.setDefault changes the zone for the whole JVM, so the previous zone is restored
        // in finally.
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("America/Argentina/Buenos_Aires"))
        try {
            // 01:00 UTC on 5 March 2021 is still 4 March in Buenos Aires.
            val made = Date.from(Instant.parse("2021-03-05T01:00:00Z"))
            // A version 1 UUID: 100-ns units since 15 October 1582.
            val ts = made.time * 10000 + 0x01B21DD213814000L
            // ts counts 100 ns units, 10000 per millisecond. msb puts its low 32 bits on top, then
            // the middle 16 bits, then version nibble 1 and the top 12 bits. Long.MIN_VALUE as the
            // low half sets only the variant bits.
            val msb = (ts shl 32) or (((ts ushr 32) and 0xFFFFL) shl 16) or 0x1000L or ((ts ushr 48) and 0x0FFFL)
            // The expected text is the medium date format in the default zone, so it shows the
            // zone's local day and not the UTC one.
            assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(made),
                DateUtil.getDateFromUUID(UUID(msb, Long.MIN_VALUE).toString()))
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
