/*
 * Stand-in for the PDF viewer library's load-complete listener (see PDFView): not the library's
 * code.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {
    /** The document is open and has nbPages pages. */
    void loadComplete(int nbPages);
}
