/*
 * Drives the About screen through its list view. It checks that the seven rows show their keys in
 * a set order, each with an icon, and that clicking a row starts an activity whose data is that
 * row's link. Robolectric records started intents instead of launching them, and click reads them
 * back.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvero.wajdanemuhabbat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    private AboutActivity activity;
    private ListView listView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        listView = activity.findViewById(R.id.aboutListView);
    }

    /**
     * Takes the next recorded start intent, or null if the click started none, so a row without a
     * link yields null.
     */
    private Uri click(int position) {
        listView.performItemClick(null, position, position);
        Intent started = shadowOf(activity).getNextStartedActivity();
        return started == null ? null : started.getData();
    }

    @Test
    public void rowsShowIconKeyAndValueInOrder() {
        String[] keys = {"App Name", "App Version", "Programmer", "Publisher", "Support Email",
                "Rate App 5 star", "More Apps"};
        assertEquals(keys.length, listView.getCount());
        for (int i = 0; i < keys.length; i++) {
            // A null convertView makes the adapter inflate a fresh row, so each row is checked
            // without the list being laid out.
            View row = listView.getAdapter().getView(i, null, listView);
            assertEquals(keys[i], ((TextView) row.findViewById(R.id.about_row_key)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.about_row_icon)).getDrawable());
        }
        // Row 1 is App Version; its value is expected to be 1.0.
        View version = listView.getAdapter().getView(1, null, listView);
        assertEquals("1.0", ((TextView) version.findViewById(R.id.about_row_value)).getText().toString());
    }

    @Test
    public void rowsOpenTheirLinks() {
        // Row 0, App Name, has no link, so a click starts nothing.
        assertNull(click(0));
        assertEquals(Uri.parse("https://example.com/programmer"), click(2));
        // The Support Email row opens a mail URI that carries a subject.
        assertEquals(Uri.parse("mailto:support@example.com?subject=E-Book Reader"), click(4));
        assertEquals(Uri.parse("market://details?id=com.zalvero.wajdanemuhabbat"), click(5));
    }
}
