/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    /** Loaded. */
    public void L() {
    }

    /** Closed. */
    public void A() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
