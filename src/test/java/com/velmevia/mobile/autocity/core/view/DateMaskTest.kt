package com.velmevia.mobile.autocity.core.view

import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import com.velmevia.mobile.autocity.core.utils.DateUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateMaskTest {

    @Test
    fun typedDigitsBecomeADateTheServiceFormatReads() {
        val date = EditText(RuntimeEnvironment.getApplication())
        date.addTextChangedListener(DateMask(date))
        date.setText("05032021")
        assertEquals("05/03/2021", date.text.toString())
        assertEquals("2021-03-05", DateUtil.formatUI(date.text.toString(), "dd/MM/yyyy", "yyyy-MM-dd"))
        assertEquals("0001-01-01", DateUtil.formatUI("no date", "dd/MM/yyyy", "yyyy-MM-dd"))
    }
}
