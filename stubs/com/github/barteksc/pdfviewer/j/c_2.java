/*
 * Stand-in for the PDF viewer library's load-complete listener (see PDFView): not the library's
 * code.
 */
package com.github.barteksc.pdfviewer.j;

public interface c_2 {
    /** The document is open and has nbPages pages. */
    void h(int nbPages);
}
