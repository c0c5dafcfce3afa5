/*
 * Converts between ISO-8601 strings, Date objects, Joda DateTime values and UUID timestamps. Input
 * strings are parsed with Joda's lenient dateTimeParser, and most output is formatted with
 * java.text formatters in the device's default zone. No state is shared, and each call builds its
 * own formatters.
 */
package com.velmevia.mobile.autocity.core.utils

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

object DateUtil {

    //constants for dates
    val DATE_TIME_24_HORS = "yyyy-MM-dd"
    val DATE_TIME_SERVER_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

    fun getDateFromUUID(_uuid: String): String {
        val uuid = UUID.fromString(_uuid)
        // UUID timestamps count 100-ns intervals since the Gregorian epoch (1582-10-15)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        // Calendar months count from zero, so 9 is October.
        calendar.set(1582, 9, 15, 0, 0, 0)
        // The epoch is read in UTC, before the calendar takes the device's zone.
        val timeConstant = calendar.time.time
        calendar.timeZone = TimeZone.getDefault()
        // Dividing 100-ns units by 10000 gives milliseconds since 1582. Adding the epoch value,
        // which is negative, turns that into Unix milliseconds. UUID.timestamp() throws for any
        // UUID that is not version 1.
        val timeInMillis = timeConstant + uuid.timestamp() / 10000
        val date = Date(timeInMillis)
        val mediumFormat = DateFormat.MEDIUM
        val sdf = DateFormat.getDateInstance(mediumFormat)
        return sdf.format(date)
    }

    fun toStringDate(timestamp: Long, formatOut: String): String {
        val formatter = SimpleDateFormat(formatOut, Locale.getDefault())
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        calendar.set(1970, 1, 1, 0, 0, 0)
        calendar.timeZone = TimeZone.getTimeZone("US/Eastern")
        // Setting timeInMillis replaces the fields set above, so the result depends only on
        // timestamp. The formatter prints in its own default zone, not the calendar's.
        calendar.timeInMillis = timestamp
        return formatter.format(calendar.time)
    }

    fun getDate(date: Date, formatOut: String): String {
        val locale = Locale("es", "VE")
        val simpleDateFormat = SimpleDateFormat(formatOut, locale)
        return simpleDateFormat.format(date)
    }

    fun formatUI(
        date: String,
        inFormat: String,
        outFormat: String
    ): String {
        // Returned only when parsing throws ParseException; this value is not converted to
        // outFormat.
        val ret = "0001-01-01"
        val outputFormat = SimpleDateFormat(outFormat)
        val inputFormat = SimpleDateFormat(inFormat)
        try {
            val parsedDate: Date? = inputFormat.parse(date)
            return "" + outputFormat.format(parsedDate)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return ret
    }

    fun getDate(dateIn: String, formatOut: String): String {
        val dateTime: DateTime = ISODateTimeFormat.dateTimeParser().parseDateTime(dateIn)
            .withZone(DateTimeZone.UTC)
        val formatter = SimpleDateFormat(formatOut)
        return formatter.format(dateTime.toDate())
    }

    fun getDate(dateIn: String): Date {
        return ISODateTimeFormat.dateTimeParser().parseDateTime(dateIn)
            .withZone(DateTimeZone.getDefault()).toDate()
    }

    fun getDateServer(time: Date): String {
        val dateTime = DateTime(time, DateTimeZone.getDefault())
        return DateTimeFormat.forPattern(DATE_TIME_SERVER_FORMAT).print(dateTime)
    }


    fun plusDate(dateIn: String, minutes: Int): DateTime {
        return ISODateTimeFormat.dateTimeParser().parseDateTime(dateIn)
            .withZone(DateTimeZone.UTC).plusMinutes(minutes)
    }

}
