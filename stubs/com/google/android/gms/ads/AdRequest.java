/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
