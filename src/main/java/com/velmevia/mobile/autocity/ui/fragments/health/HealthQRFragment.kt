/*
 * Shows a QR code built from the first record that findLastHealth returns, with that record's
 * date, name, symptom status and a 12-hour expiry. When the view is created, the fragment loads
 * the records from the local database into a field and then fills every widget from the first
 * entry in one pass. Symptom status turns the cards red or green. The expiry check runs last, so
 * it sets the final colour of the expiry card. On resume the action bar gets a back arrow, and
 * tapping it calls dispatchKeyBack.
 */
package com.velmevia.mobile.autocity.ui.fragments.health

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.core.content.ContextCompat

import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import com.velmevia.mobile.autocity.core.database.DataBaseApp
import com.velmevia.mobile.autocity.core.database.Health
import com.velmevia.mobile.autocity.core.utils.DateUtil
import com.velmevia.mobile.autocity.core.utils.ImageUtils
import com.google.zxing.WriterException

import kotlinx.android.synthetic.main.fragment_health_qr.*

import org.joda.time.DateTime

class HealthQRFragment : BaseFragment() {

    /**
     * Starts empty, so generateQr leaves the layout untouched until a database read returns at
     * least one record.
     */
    private var query: List<Health> = ArrayList()

    companion object {
        fun newInstance(): HealthQRFragment {
            return HealthQRFragment()
        }
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_health_qr
    }

    /**
     * Turns on the options menu so that onOptionsItemSelected receives the action bar's home tap.
     */
    override fun onCreateView(savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before generateQr because generateQr reads only this field and never queries the
        // database itself.
        query = DataBaseApp.newInstance(context).healthDao().findLastHealth()
        generateQr()
    }

    private fun generateQr() {
        // With no stored record, every widget keeps its layout default.
        if (query.isNotEmpty()) {
            try {

                // The QR payload is the record's toString output, so changing Health.toString
                // changes what the code encodes. A WriterException thrown here skips all the
                // widget updates below.
                imageQr.setImageBitmap(ImageUtils.generateBitmap(query[0].toString()))
                imageQr.background =
                    ContextCompat.getDrawable(requireContext(), R.color.zxing_transparent)

                // The record date becomes a Joda DateTime string, which DateUtil.getDate
                // re-renders with the "dd MMM yyyy HH:mm" pattern.
                lastUpdate.text =
                    getString(
                        R.string.health_qr, DateUtil.getDate(
                            DateTime(query[0].date).toString(), "dd MMM yyyy HH:mm"
                        )
                    )

                name.text = query[0].name

                // The QR code is valid for 12 hours after the last health record
                val totalDateTimeExpire = DateTime(query[0].date).plusHours(12)

                dataExpire.text = getString(
                    R.string.health_qr_expire,
                    DateUtil.getDate(totalDateTimeExpire.toString(), "dd MMM yyyy HH:mm")
                )

                // A record counts as symptomatic if its temperature is at least 37.5 or any of
                // contact, nose, cough and shortnessBreath is above zero. For example, 37.4 with
                // cough 1 is symptomatic, while 37.4 with all counts at 0 is not.
                symptom_states.text = if (query[0].temperature.toString().toFloat() >= 37.5f
                    || query[0].contact > 0 || query[0].nose > 0 || query[0].cough > 0 || query[0].shortnessBreath > 0
                ) {
                    getString(R.string.symptom)
                } else {
                    getString(R.string.asymptom)

                }

                // Uses the same test to paint both cards red or green.
                if (query[0].temperature.toString().toFloat() >= 37.5f
                    || query[0].contact > 0 || query[0].nose > 0 || query[0].cough > 0 || query[0].shortnessBreath > 0
                ) {
                    cardSymptom.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red))
                    cardDataExpire.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_red
                        )
                    )
                } else {
                    cardSymptom.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_318A34))
                    cardDataExpire.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.color_green_318A34
                        )
                    )
                }




                if (query[0].temperature.toString().toFloat() >= 37.5f
                    || query[0].contact > 0 || query[0].nose > 0 || query[0].cough > 0 || query[0].shortnessBreath > 0
                ) {
                    cardDataExpire.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red))
                } else {
                    cardDataExpire.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_318A34))
                }

                // Compares the current time with the record time plus 12 hours. For a record at
                // 08:00, any time after 20:00 swaps in the expiration text and a red card. Earlier
                // times give a green card, which replaces any red set above for symptoms.
                if (DateTime().isAfter(DateTime(totalDateTimeExpire))) {
                    dataExpire.text = getString(
                        R.string.health_qr_expiration,
                        DateUtil.getDate(totalDateTimeExpire.toString(), "dd MMM yyyy HH:mm")
                    )
                    cardDataExpire.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_red))
                } else
                    cardDataExpire.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_green_318A34))

            } catch (e: WriterException) {
                e.printStackTrace()
            }
        }
    }


    override fun onResume() {
        // Sets the title and back arrow only when both the parent and its action bar exist.
        if (parent != null)
            if (parent!!.supportActionBar != null) {
                title = getString(R.string.health_test)
                parent!!.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
                parent!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            }
        super.onResume()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            dispatchKeyBack()
        }
        // Still defers to the superclass after handling home, so the tap is not reported as
        // consumed here.
        return super.onOptionsItemSelected(item)
    }
}
