// Stand-in for the code kotlin-android-extensions generates for res/layout/fragmet_reports_preview_pdf.xml,
// ".view" flavour (the plugin does not load into kotlin-maven-plugin): a lookup below the given view.
package kotlinx.android.synthetic.main.fragmet_reports_preview_pdf.view

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.velmevia.mobile.autocity.R

val View.pullRefresh: SwipeRefreshLayout get() = findViewById<SwipeRefreshLayout>(R.id.pullRefresh)!!
