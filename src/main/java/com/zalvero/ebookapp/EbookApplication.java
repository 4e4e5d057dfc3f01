package com.zalvero.ebookapp;

import android.app.Application;

public class EbookApplication extends Application {
    /**
     * Package-private so that tests can reach the manager through the Application.
     */
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // The manager loads an app-open ad when the app first comes to the foreground, and shows
        // it the next time.
        appOpenManager = new AppOpenManager(this);
    }
}
