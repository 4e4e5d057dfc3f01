package com.zalvero.ebookapp;

import android.app.Application;

public class EbookApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Loads an app-open ad now and shows it whenever the app comes to the foreground.
        appOpenManager = new AppOpenManager(this);
    }
}
