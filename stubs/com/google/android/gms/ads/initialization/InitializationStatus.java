/*
 * Stand-in for the ads SDK: serves blank placeholder ads with no network. See StandInAdServer.
 */
package com.google.android.gms.ads.initialization;

/** The stand-in has nothing to initialise, so its status says only that it is done. */
public class InitializationStatus {
}
