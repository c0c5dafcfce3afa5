/*
 * Stand-in for AndroidPdfViewer's com.github.barteksc.pdfviewer.util.FitPolicy: pages fit the
 * view's width, the only policy used.
 */
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy { WIDTH }
