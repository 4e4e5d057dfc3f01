/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
