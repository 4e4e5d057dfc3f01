/*
 * Stand-in for the PDF viewer library's page-change listener (see PDFView): not the library's code.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    /** The shown page changed; page is 1-based. */
    void onPageChanged(int page, int pageCount);
}
