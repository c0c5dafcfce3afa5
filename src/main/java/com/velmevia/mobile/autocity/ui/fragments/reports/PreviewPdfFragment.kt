/*
 * Shows a PDF stored at a file path in a vertical viewer and lets the user share that file through
 * a chooser. newInstance sets the path and also stores it in the arguments, so onCreate can
 * restore it when the fragment is recreated. onViewCreated starts loading the file and calls
 * onRefresh to show the spinner. loadComplete then sets isLoad and hides the spinner, and any
 * later pull is cleared at once.
 */
package com.velmevia.mobile.autocity.ui.fragments.reports

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.FileProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.velmevia.mobile.autocity.R
import com.velmevia.mobile.autocity.core.abstractions.BaseFragment
import kotlinx.android.synthetic.main.fragmet_reports_preview_pdf.view.pullRefresh
import java.io.File

class PreviewPdfFragment : BaseFragment(), OnLoadCompleteListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned through newInstance, or in onCreate from the arguments newInstance stores when the
     * system recreates the fragment; needed before the view is created.
     */
    private lateinit var route: String
    /**
     * Set only by loadComplete; onRefresh reads it to decide whether the spinner stays on.
     */
    private var isLoad: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skips the bundle read when newInstance already set route on this instance;
        // requireArguments throws if there are no arguments, and the !! throws if the key is
        // absent.
        if (!this::route.isInitialized) route = requireArguments().getString(KEY)!!
    }

    override fun onCreateView(savedInstanceState: Bundle?) {
        // Without this, onCreateOptionsMenu is never called and the report menu does not appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().pullRefresh.setOnRefreshListener(this)
        val pdfView = requireView().findViewById<PDFView>(R.id.pdfView)
        pdfView.fromFile(File(route))
            .enableSwipe(true)
            .swipeHorizontal(false)
            .enableDoubletap(true)
            .defaultPage(0)
            .enableAnnotationRendering(false)
            .enableAntialiasing(true)
            .spacing(0)
            .autoSpacing(false)
            .pageFitPolicy(FitPolicy.WIDTH)
            .pageSnap(true)
            .pageFling(true)
            .nightMode(false)
            .onLoad(this)
            .load()
        // Called directly so the spinner shows while the PDF loads; if loading already finished,
        // the call clears the spinner instead.
        onRefresh()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes items added by the host or by other fragments so only the report menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_report, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                dispatchKeyBack()
            }
            R.id.navShared -> {
                val intent = Intent(Intent.ACTION_SEND)
                val file = File(route)
                // When the file is missing, the share item does nothing.
                if (file.exists()) {
                    // The authority must match a FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    val contentUri: Uri = FileProvider.getUriForFile(
                        activity!!,
                        "com.velmevia.mobile.autocity.provider",
                        file
                    )
                    intent.type = "application/pdf"
                    intent.putExtra(Intent.EXTRA_STREAM, contentUri)
                    intent.putExtra(Intent.EXTRA_SUBJECT, "Compartiendo informaci\u00f3n...")
                    // Lets the receiving app read the content URI without having any file access
                    // of its own.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    intent.putExtra(Intent.EXTRA_TEXT, "Compartiendo informaci\u00f3n")
                    startActivity(Intent.createChooser(intent, "Compartir informaci\u00f3n"))
                }
            }
        }
        // Every item, handled or not, returns the base class result.
        return super.onOptionsItemSelected(item)
    }

    override fun loadComplete(nbPages: Int) {
        isLoad = true
        requireView().pullRefresh.isRefreshing = false
    }

    /**
     * Before loading ends, a pull keeps the spinner on until loadComplete. After that, a pull
     * turns it off immediately because nothing is reloaded.
     */
    override fun onRefresh() {
        if (!isLoad) {
            if (!requireView().pullRefresh.isRefreshing) {
                requireView().pullRefresh.isRefreshing = true
            }
        } else {
            requireView().pullRefresh.isRefreshing = false
        }
    }

    override fun getLayoutResource(): Int = R.layout.fragmet_reports_preview_pdf

    companion object {
        /**
         * Key under which newInstance stores the path and onCreate reads it back.
         */
        private const val KEY = "com.lanlalor.mobile.framework:pdf_route"

        fun newInstance(route: String): PreviewPdfFragment {
            val fragment = PreviewPdfFragment()
            fragment.route = route
            fragment.arguments = Bundle().apply { putString(KEY, route) }
            return fragment
        }
    }
}
