/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAdServer;

/** An app-open ad: shown, it reports itself shown, then dismissed, since nobody is there to close it. */
public class AppOpenAd {
    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
            AppOpenAdLoadCallback callback) {
        LoadAdError error = StandInAdServer.refusal(adUnitId);
        StandInAdServer.post(() -> {
            if (error == null) {
                callback.e(new AppOpenAd());
            } else {
                callback.d(error);
            }
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        StandInAdServer.post(() -> {
            callback.d();
            callback.a();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        /** Loaded. */
        public void e(AppOpenAd ad) {
        }

        /** Failed to load. */
        public void d(LoadAdError loadAdError) {
        }
    }
}
