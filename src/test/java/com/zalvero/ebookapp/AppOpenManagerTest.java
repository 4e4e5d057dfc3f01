/*
 * Tests the app-open ad manager that EbookApplication creates, reading its private appOpenAd and
 * loadCallback fields by reflection. The first test sets up lifecycle-process so the manager hears
 * the app leave and return to the foreground, and checks that coming back replaces the first ad
 * with a new one. The second hands the saved load callback a failure and checks that an ad is
 * available again after fifteen seconds of main-looper time.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    /** Lets lifecycle-process send its delayed ON_PAUSE and ON_STOP. */
    private static void idlePastLifecycleDelay() {
        // 800 ms of main-looper time is meant to run past that delay; without it the app is never
        // seen as leaving the foreground, so coming back would not count as a return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }

    @Test
    public void loadsAtStartAndShowsWhenTheAppComesBack() throws Exception {
        // Robolectric does not create the manifest's providers on its own; without this the
        // process lifecycle owner gets no events and the manager never hears of the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AppOpenManager manager = ((EbookApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        Field adField = AppOpenManager.class.getDeclaredField("appOpenAd");
        adField.setAccessible(true);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs the posted load result so the ad loaded on the first foreground is stored.
        shadowOf(Looper.getMainLooper()).idle();
        Object firstAd = adField.get(manager);
        assertNotNull(firstAd);

        // Sends the app to the background so that the start and resume that follow count as the
        // app coming back, which shows the ad.
        controller.pause().stop();
        idlePastLifecycleDelay();
        controller.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Shown and dismissed, so the next ad is loaded in its place.
        assertNotNull(adField.get(manager));
        // Not the same object, so a new load replaced the ad that was shown.
        assertNotSame(firstAd, adField.get(manager));

        // Tears the activity down and lets the delayed lifecycle events run before the test ends.
        controller.pause().stop().destroy();
        idlePastLifecycleDelay();
    }

    @Test
    public void failedLoadIsRetriedOnTheMainThreadAfterFifteenSeconds() throws Exception {
        AppOpenManager manager = ((EbookApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // Loading here stores this load's callback in loadCallback, which the test then takes.
        manager.loadAd();
        Field callbackField = AppOpenManager.class.getDeclaredField("loadCallback");
        callbackField.setAccessible(true);
        AppOpenAd.AppOpenAdLoadCallback callback = (AppOpenAd.AppOpenAdLoadCallback) callbackField.get(manager);
        // Lets that first load finish before the failure is simulated.
        shadowOf(Looper.getMainLooper()).idle();
        // The next load fails, as without a network.
        Field adField = AppOpenManager.class.getDeclaredField("appOpenAd");
        adField.setAccessible(true);
        // With no ad stored, isAdAvailable is false until the retry succeeds.
        adField.set(manager, null);
        callback.onAppOpenAdFailedToLoad(new LoadAdError(2, "No network"));
        // Fifteen seconds of main-looper time runs the retry that the failure scheduled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue(manager.isAdAvailable());
    }
}
