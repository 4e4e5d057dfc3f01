/*
 * Loads a full-screen app-open ad and shows it whenever the app process comes to the foreground.
 * The constructor registers the object for two kinds of event: per-activity callbacks, which track
 * the activity the ad is shown in, and process lifecycle events, whose ON_START calls
 * showAdIfAvailable. At most one loaded ad is held at a time. Dismissing the ad clears it and
 * starts the next load, and a failed load retries after 15 seconds through the same callback.
 */
package com.zalvero.ebookapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.concurrent.TimeUnit;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance shares it. It is set when an ad actually appears on screen and
     * cleared when the ad is dismissed.
     */
    private static boolean isShowingAd = false;
    private final String TAG = "AppOpenManager";
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private AppOpenAd appOpenAd = null;
    private final Application application;
    /**
     * Set when any activity starts or resumes, and cleared when any activity is destroyed. This is
     * the activity the ad is shown in.
     */
    private Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Does nothing while an ad is held. So repeated calls never start a second load, including the
     * call from showAdIfAvailable while an ad is on screen.
     */
    public void loadAd() {
        if (isAdAvailable())
            return;

        // The callback is kept in a field so the delayed retry can pass the same object back in.
        // That way each failure schedules the next attempt.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAppOpenAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                Log.d(TAG, "successfully loaded app open ad");
            }

            @Override
            public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                Log.d(TAG, "error in app open ad loading");

                // Retry loading after a delay, on the main thread, where loads must start
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AdRequest adRequest = createAdRequest();
                        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", adRequest,
                                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
                    }
                }, TimeUnit.SECONDS.toMillis(15));
            }
        };
        AdRequest request = createAdRequest();
        AppOpenAd.load(application, "YOUR_APP_OPEN_AD_UNIT_ID", request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivityCreated");
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
        Log.d(TAG, "onActivityDestroyed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Log.d(TAG, "onActivityPaused");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
        Log.d(TAG, "onActivityResumed");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Log.d(TAG, "onActivitySaveInstanceState");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        Log.d(TAG, "onActivityStarted");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Log.d(TAG, "onActivityStopped");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(TAG, "onStart");
    }

    /**
     * Example: with no ad loaded, the first branch logs, starts a load and returns. On the next
     * foreground start, the loaded ad is shown in currentActivity.
     */
    public void showAdIfAvailable() {
        if (isShowingAd || !isAdAvailable()) {
            Log.d(TAG, "Can not show ad.");
            loadAd();
            return;
        }

        Log.d(TAG, "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
                new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The ad must be cleared before loadAd is called, because loadAd returns
                        // at once while appOpenAd is non-null.
                        appOpenAd = null;
                        isShowingAd = false;
                        loadAd();
                    }

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdError error) {
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        isShowingAd = true;
                    }
                };
        appOpenAd.show(currentActivity, fullScreenContentCallback);
    }
}
