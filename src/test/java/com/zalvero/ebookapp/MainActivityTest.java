/*
 * Tests the main menu by finding each button through its visible text, clicking it, and reading
 * back the intent Robolectric recorded. It covers the hidden action bar, the buttons that open the
 * three screens, the view links for rating and more apps, the fallback to a web page when nothing
 * handles the store link, and the share chooser.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * findViewsWithText matches case-insensitive containment over the whole window and the first
     * match is clicked, so a text found in two views picks whichever comes first; with no match
     * get(0) throws.
     */
    private Intent click(String buttonText) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, buttonText, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void opensWithTheActionBarHidden() {
        assertFalse(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        // Each click pops its own intent, so every assertion reads the intent from its own button.
        assertEquals(ReadActivity.class.getName(), click("Read").getComponent().getClassName());
        assertEquals(BookmarksActivity.class.getName(), click("Bookmarks").getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), click("About").getComponent().getClassName());
    }

    @Test
    public void rateAndMoreOpenTheirLinks() {
        Intent rate = click("Rate");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.zalvero.wajdanemuhabbat"), rate.getData());
        assertEquals(Uri.parse("https://example.com/apps"), click("More").getData());
    }

    @Test
    public void rateWithoutAStoreOpensTheStoresWebPage() {
        String webPage = "http://play.google.com/store/apps/details?id=com.zalvero.wajdanemuhabbat";
        // With checkActivities on, Robolectric fails starting an intent that no activity resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only the web-page intent gets a resolver, so the store link cannot start and the
        // activity falls back to the web page.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(webPage)), browser);
        assertEquals(Uri.parse(webPage), click("Rate").getData());
    }

    @Test
    public void shareOffersTheStoreLink() {
        Intent chooser = click("Share");
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalvero.wajdanemuhabbat",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
