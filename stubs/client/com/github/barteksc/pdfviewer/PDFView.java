/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.PDFView (not served by Maven
 * Central): fromFile(File) with the configurator chain PreviewPdfFragment calls. load() reads the
 * file with PdfBox-Android, shows every page as an image, one under another at the view's width,
 * and then calls onLoad with the page count (on the calling, main, thread). Swipe, double tap,
 * snap, fling, antialiasing and night mode are the ScrollView's own behaviour or not applicable.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.rendering.PDFRenderer;

import java.io.File;
import java.io.IOException;

public class PDFView extends ScrollView {

    private final LinearLayout pages;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new LinearLayout(context);
        pages.setOrientation(LinearLayout.VERTICAL);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    private void show(File file, int spacingDp, OnLoadCompleteListener onLoad) {
        pages.removeAllViews();
        PDFBoxResourceLoader.init(getContext().getApplicationContext());
        int pageCount;
        try (PDDocument document = PDDocument.load(file)) {
            PDFRenderer renderer = new PDFRenderer(document);
            int width = getResources().getDisplayMetrics().widthPixels;
            int spacing = (int) (spacingDp * getResources().getDisplayMetrics().density);
            pageCount = document.getNumberOfPages();
            for (int i = 0; i < pageCount; i++) {
                float scale = width / document.getPage(i).getCropBox().getWidth();
                Bitmap bitmap = renderer.renderImage(i, scale);
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setImageBitmap(bitmap);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i > 0) params.topMargin = spacing;
                pages.addView(image, params);
            }
        } catch (IOException e) {
            Log.e("PDFView", "cannot load " + file, e);
            return;
        }
        if (onLoad != null) onLoad.loadComplete(pageCount);
    }

    public class Configurator {

        private final File file;
        private int spacing;
        private OnLoadCompleteListener onLoad;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        /**
         * Ignored: pages are always stacked vertically here, while the library lays them out side
         * by side when horizontal is true.
         */
        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /**
         * Ignored: the view always opens at the top, on the first page, while the library opens at
         * the given page.
         */
        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            return this;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /**
         * Ignored: each page is always scaled to the screen width in show(), while the library
         * fits width, height or both as the policy says.
         */
        public Configurator pageFitPolicy(FitPolicy pageFitPolicy) {
            return this;
        }

        public Configurator pageSnap(boolean pageSnap) {
            return this;
        }

        public Configurator pageFling(boolean pageFling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public void load() {
            show(file, spacing, onLoad);
        }
    }
}
