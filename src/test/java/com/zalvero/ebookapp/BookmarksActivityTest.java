/*
 * Tests the bookmarks screen by writing a JSON array of page numbers, as strings, under the
 * bookmarks key in the default SharedPreferences before the activity starts. It checks the order
 * and labels of the list, that a click opens ReadActivity at that page, and that with no stored
 * bookmarks an empty text shows instead of the list.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.PDFView;
import com.zalvero.wajdanemuhabbat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BookmarksActivityTest {
    /**
     * commit writes synchronously, so the value is in place before setup creates the activity and
     * reads it.
     */
    private BookmarksActivity open(String bookmarksJson) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("bookmarks", bookmarksJson).commit();
        return Robolectric.buildActivity(BookmarksActivity.class).setup().get();
    }

    @Test
    public void listsBookmarksByPageAndAClickReopensTheReaderThere() {
        // Stored as 10, 2, 9; the expected order 2, 9, 10 is numeric, where string order would put
        // 10 first.
        BookmarksActivity activity = open("[\"10\",\"2\",\"9\"]");
        ListView listView = activity.findViewById(R.id.listView);
        assertEquals(3, listView.getCount());
        assertEquals("Page 2", listView.getItemAtPosition(0));
        assertEquals("Page 9", listView.getItemAtPosition(1));
        assertEquals("Page 10", listView.getItemAtPosition(2));

        listView.performItemClick(null, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The recorded intent is passed to ReadActivity, and idling lets the book load; page 2 is
        // 1 in the viewer's 0-based count.
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((PDFView) reader.findViewById(R.id.pdfView)).getCurrentPage());
    }

    @Test
    public void showsTheEmptyTextWhenThereAreNone() {
        // putString with null removes the key, so the activity finds no bookmarks at all.
        BookmarksActivity activity = open(null);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_text_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listView).getVisibility());
    }
}
