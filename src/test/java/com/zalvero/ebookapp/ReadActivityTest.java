/*
 * Drives ReadActivity against a three-page book in the PDFView that counts pages with PDFBox and
 * reports page changes. The tests read the page shown, the page saved under lastVisiblePageNumber
 * in the default SharedPreferences, the bookmark star's drawable, toasts, the margins set once the
 * banner loads, and the static interstitial scheduler through reflection. open can run twice in
 * one test to reopen the reader with saved state.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.InterstitialAd;
import com.zalvero.wajdanemuhabbat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.ScheduledThreadPoolExecutor;

@RunWith(RobolectricTestRunner.class)
public class ReadActivityTest {
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private ActivityController<ReadActivity> controller;
    private ReadActivity activity;
    private PDFView pdfView;

    private void open() {
        controller = Robolectric.buildActivity(ReadActivity.class).setup();
        activity = controller.get();
        // Runs posted work such as the banner's load result, so views are in their loaded state
        // before tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        pdfView = activity.findViewById(R.id.pdfView);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private int shownPage() {
        // getCurrentPage is 0-based; adding 1 gives the page numbers the activity saves and shows.
        return pdfView.getCurrentPage() + 1;
    }

    private int savedPage() {
        // Reads 0 when no page has been saved.
        return prefs.getInt("lastVisiblePageNumber", 0);
    }

    private int star() {
        // getCreatedFromResId gives the drawable resource the background came from, so the star is
        // compared by resource id.
        return shadowOf(activity.findViewById(R.id.bookmark).getBackground()).getCreatedFromResId();
    }

    @Test
    public void opensTheBookAtTheSavedPageWithEveryPageInTheSpinner() {
        open();
        // With nothing saved the book opens at page 1; jumpTo also clamps a 0, since max(1, min(0,
        // 3)) - 1 is 0, shown as page 1.
        assertEquals(1, shownPage());
        prefs.edit().putInt("lastVisiblePageNumber", 2).commit();
        open();
        assertEquals(2, shownPage());
        Spinner spinner = activity.findViewById(R.id.page_dropdown);
        // The spinner has one entry per page, 1 to 3, and selects the page that is open.
        assertEquals(3, spinner.getCount());
        assertEquals("3", spinner.getItemAtPosition(2));
        assertEquals("2", spinner.getSelectedItem());
    }

    @Test
    public void nextAndPreviousStayInTheBookAndSaveThePage() {
        open();
        // Previous on the first page leaves page 1 in place.
        click(R.id.prev);
        assertEquals(1, shownPage());
        click(R.id.next);
        assertEquals(2, shownPage());
        assertEquals(2, savedPage());
        click(R.id.next);
        // From page 2, two clicks of next stop at the last page, 3.
        click(R.id.next);
        assertEquals(3, shownPage());
        click(R.id.prev);
        assertEquals(2, shownPage());
        // Going back to page 2 saves it again.
        assertEquals(2, savedPage());
    }

    @Test
    public void choosingAPageInTheSpinnerShowsIt() {
        open();
        ((Spinner) activity.findViewById(R.id.page_dropdown)).setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, shownPage());
        assertEquals(3, savedPage());
    }

    @Test
    public void bookmarkTogglesTheCurrentPage() {
        open();
        assertEquals(R.drawable.star_hollow, star());
        click(R.id.bookmark);
        assertTrue(activity.isBookmarked(1));
        assertEquals(R.drawable.star_filled, star());
        // The toast text tells which way the toggle went.
        assertEquals("Current page added to bookmarks", ShadowToast.getTextOfLatestToast());
        click(R.id.bookmark);
        assertFalse(activity.isBookmarked(1));
        assertEquals(R.drawable.star_hollow, star());
        assertEquals("Current page removed from bookmarks", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadedBannerLiftsThePageAndTheNavigationBar() {
        open();
        float density = activity.getResources().getDisplayMetrics().density;
        View navigationBar = activity.findViewById(R.id.navigationBar);
        // The page sits 100 dp above the bottom and the navigation bar 50 dp, the height AdSize
        // gives a banner narrower than 728 dp, so both clear the loaded banner.
        assertEquals((int) (100 * density), ((ViewGroup.MarginLayoutParams) pdfView.getLayoutParams()).bottomMargin);
        assertEquals((int) (50 * density), ((ViewGroup.MarginLayoutParams) navigationBar.getLayoutParams()).bottomMargin);
    }

    @Test
    public void interstitialShowsOnScheduleAndLoadsAgainWhenClosedUntilTheReaderCloses() throws Exception {
        Field executorField = ReadActivity.class.getDeclaredField("interstitialExecutor");
        executorField.setAccessible(true);
        // The executor is static; clearing it first makes this reader create its own schedule
        // instead of reusing one from another test.
        executorField.set(null, null);
        open();
        // newSingleThreadScheduledExecutor wraps the pool that holds the schedule.
        Object wrapper = executorField.get(null);
        // The wrapper's superclass keeps the pool in a field named e, which holds the queued task.
        Field poolField = wrapper.getClass().getSuperclass().getDeclaredField("e");
        poolField.setAccessible(true);
        ScheduledThreadPoolExecutor executor = (ScheduledThreadPoolExecutor) poolField.get(wrapper);
        Field adField = ReadActivity.class.getDeclaredField("interstitialAd");
        adField.setAccessible(true);
        InterstitialAd interstitialAd = (InterstitialAd) adField.get(activity);
        assertTrue(interstitialAd.isLoaded());
        // The schedule comes due.
        ((Runnable) executor.getQueue().peek()).run();
        assertFalse(interstitialAd.isLoaded());
        // Idling delivers the close and the reload, so an ad is loaded again.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitialAd.isLoaded());
        // Destroying the reader shuts the executor down and clears the static field, so a later
        // reader starts a fresh schedule.
        controller.pause().stop().destroy();
        assertTrue(executor.isShutdown());
        assertNull(executorField.get(null));
    }
}
