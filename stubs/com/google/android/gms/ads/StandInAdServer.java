/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * What the stand-in's loads and shows share: a load with an ad unit id is served a blank ad, one
 * with an empty id fails; every result is posted to the main thread, never reported inside the
 * call.
 */
public final class StandInAdServer {
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private StandInAdServer() {
    }

    /** Null when the unit is served, else the error that its load reports. */
    public static LoadAdError refusal(String adUnitId) {
        if (adUnitId == null || adUnitId.isEmpty()) {
            return new LoadAdError(ERROR_CODE_INVALID_REQUEST, "No ad unit id");
        }
        return null;
    }

    public static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }
}
