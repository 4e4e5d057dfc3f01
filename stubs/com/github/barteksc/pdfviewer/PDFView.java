/*
 * Stand-in for the PDF viewer library's PDFView, whose renderer is native code that does not load
 * here. It opens the book with PDFBox to count its pages, keeps the current page, and tells the
 * listeners as the viewer would; it draws no page, only the current page number.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PDFView extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int currentPage;
    private int pageCount;
    private boolean pageShown;
    private OnPageChangeListener pageChangeListener;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(48);
    }

    public Configurator fromAsset(String assetName) {
        return new Configurator(assetName);
    }

    /** The shown page, 0-based. */
    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * Shows the 1-based page, kept within the book, and tells the page-change listener when the
     * page changes or is the first shown.
     */
    public void jumpTo(int page) {
        int shown = Math.max(1, Math.min(page, pageCount)) - 1;
        if (pageShown && shown == currentPage) {
            return;
        }
        pageShown = true;
        currentPage = shown;
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageChanged(currentPage + 1, pageCount);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawText("Page " + (currentPage + 1) + " / " + pageCount,
                getWidth() / 2f, getHeight() / 2f, textPaint);
    }

    public class Configurator {
        private final String assetName;
        private final Map<String, Boolean> displayOptions = new HashMap<>();
        private int defaultPage = 1;
        private String password = "";
        private OnPageChangeListener onPageChange;
        private OnLoadCompleteListener onLoad;

        private Configurator(String assetName) {
            this.assetName = assetName;
        }

        /** The 1-based page to open at. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator b(boolean enabled) {
            return displayOption("b", enabled);
        }

        public Configurator c(boolean enabled) {
            return displayOption("c", enabled);
        }

        public Configurator d(boolean enabled) {
            return displayOption("d", enabled);
        }

        public Configurator i(boolean enabled) {
            return displayOption("i", enabled);
        }

        public Configurator j(boolean enabled) {
            return displayOption("j", enabled);
        }

        public Configurator k(boolean enabled) {
            return displayOption("k", enabled);
        }

        private Configurator displayOption(String name, boolean enabled) {
            displayOptions.put(name, enabled);
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /** Opens the book, counts its pages, tells the load listener, then shows the opening page. */
        public void load() {
            try (InputStream in = getContext().getAssets().open(assetName);
                 PDDocument document = PDDocument.load(in, password)) {
                pageCount = document.getNumberOfPages();
            } catch (IOException e) {
                throw new IllegalStateException("Cannot open " + assetName, e);
            }
            pageChangeListener = onPageChange;
            pageShown = false;
            if (onLoad != null) {
                onLoad.loadComplete(pageCount);
            }
            jumpTo(defaultPage);
        }
    }
}
