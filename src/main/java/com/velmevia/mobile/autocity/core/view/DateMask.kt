/*
 * Turns the digits typed into an EditText into a DD/MM/YYYY mask. Positions not yet typed are
 * filled with the letters of ddmmyyyy. Once eight digits are present, the date is clamped to the
 * optional bounds and to the length of its month. Each change writes the formatted text back and
 * repositions the cursor, and the current field keeps that rewrite from being reformatted again.
 */
package com.velmevia.mobile.autocity.core.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import java.util.Calendar

class DateMask constructor(
    date: EditText
) : TextWatcher {
    /**
     * Holds the last text this watcher wrote. The setText call below fires onTextChanged again,
     * and the equality check against this field turns that second call into a no-op.
     */
    private var current: String = ""
    /**
     * Supplies placeholders by suffix: after "120", substring(3) adds "MYYYY", which gives
     * "120MYYYY" and displays as "12/0M/YYYY".
     */
    private var ddmmyyyy = "DDMMYYYY"

    /**
     * Reused on every change only to work out how many days the chosen month has.
     */
    private var cal = Calendar.getInstance()
    private var yearMin = -1
    private var yearMax = -1
    private var dayMin = -1
    private var dayMax = -1
    private var monthMin = -1
    private var monthMax = -1
    private var date: EditText? = date

    constructor(date: EditText, yearMin: Int) : this(date) {
        this.yearMin = yearMin
    }

    constructor(date: EditText, yearMin: Int, monthMin: Int, dayMin: Int) : this(date) {
        this.yearMin = yearMin
        this.monthMin = monthMin
        this.dayMin = dayMin
    }

    /**
     * A bound left at -1 is never checked; monthMax only applies in yearMax (a later year comes down
     * to it), dayMax only in monthMax of that year. Likewise monthMin and dayMin at yearMin.
     */
    constructor(date: EditText, yearMin: Int, yearMax: Int, monthMax: Int, dayMax: Int) : this(date) {
        this.yearMin = yearMin
        this.yearMax = yearMax
        this.monthMax = monthMax
        this.dayMax = dayMax
    }

    override fun afterTextChanged(editable: Editable) {
    }

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        if (s.toString() != current) {
            // Keeps digits only, so slashes and placeholder letters drop out. For example,
            // "12/0M/YYYY" becomes "120".
            var userInput = s.toString().replace("[^\\d.]|\\.".toRegex(), "")
            val cleanC = current.replace("[^\\d.]|\\.".toRegex(), "")

            val cl = userInput.length

            // The cursor goes after the typed digits plus one for each slash already passed. With
            // 3 digits, the loop runs once for i=2, so sel is 4, which is just after "12/0".
            var sel = cl
            run {
                var i = 2
                while (i <= cl && i < 6) {
                    sel++
                    i += 2
                }
            }

            //Corrige a posição do cursor
            if (userInput == cleanC)
                // The digits match the previous text when the user deleted only a slash or a
                // placeholder, so the cursor steps back one place instead of staying put.
                sel--

            if (userInput.length < 8) {
                userInput += ddmmyyyy.substring(userInput.length)
            } else {
                // Only the first eight digits are read, so any further typed digit is dropped when
                // the text is rebuilt.
                var day = userInput.substring(0, 2).toInt()
                var mon = userInput.substring(2, 4).toInt()
                var year = userInput.substring(4, 8).toInt()

                if (this.monthMin != -1 && year <= this.yearMin && mon < this.monthMin)
                    mon = this.monthMin

                if (this.monthMax != -1 && year >= this.yearMax && mon > this.monthMax)
                    mon = this.monthMax

                // Keeps the month in range. For example, "00" becomes 1 and "13" becomes 12.
                if (mon < 1) {
                    mon = 1
                } else if (mon > 12) {
                    mon = 12
                }

                // Day 1 first, so that today's day (e.g. the 31st) cannot roll the month over.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.set(Calendar.MONTH, mon - 1)

                if (this.yearMin != -1 && year < this.yearMin)
                    year = this.yearMin
                if (this.yearMax != -1 && year > this.yearMax)
                    year = this.yearMax

                cal.set(Calendar.YEAR, year)
                // ^ first set year for the line below to work correctly
                //with leap years - otherwise, date e.g. 29/02/2012
                //would be automatically corrected to 28/02/2012

                if (this.dayMin != -1 && year == this.yearMin && mon == this.monthMin && day < this.dayMin)
                    day = this.dayMin

                if (this.dayMax != -1 && year == this.yearMax && mon == this.monthMax && day > this.dayMax)
                    day = this.dayMax

                // Caps the day at the month's length. For example, 31 in month 04 becomes 30, and
                // 29 in 02/2013 becomes 28.
                day = if (day > cal.getActualMaximum(Calendar.DATE)) cal.getActualMaximum(Calendar.DATE) else day

                userInput = String.format("%02d%02d%04d", day, mon, year)
            }

            // Both branches leave exactly eight characters here, so the fixed substrings always
            // fit, and the result is always ten characters long.
            userInput = String.format(
                "%s/%s/%s", userInput.substring(0, 2), userInput.substring(
                    2,
                    4
                ), userInput.substring(4, 8)
            )

            if (sel < 0)
                sel = 0

            current = userInput
            date!!.setText(current)
            // Keeps the cursor within the ten-character text.
            date!!.setSelection(if (sel < current.length) sel else current.length)
        }
    }
}
