/*
 * Stand-in for the PDF viewer library's page-change listener (see PDFView): not the library's code.
 */
package com.github.barteksc.pdfviewer.j;

public interface d_2 {
    /** The shown page changed; page is 1-based. */
    void g(int page, int pageCount);
}
