/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        /** Builds the request. */
        public AdRequest d() {
            return new AdRequest();
        }
    }
}
