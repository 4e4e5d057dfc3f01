/*
 * Routes lifecycle events to AppOpenManager. Only an ON_START event that is not a catch-all call
 * reaches onStart. When a logger is present, it decides whether that call goes ahead.
 */
package com.zalvero.ebookapp;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppOpenManager_LifecycleAdapter implements GeneratedAdapter {

    final AppOpenManager owner;

    AppOpenManager_LifecycleAdapter(AppOpenManager object) {
        owner = object;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event,
                                        boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger =  logger != null;
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_START) {
            if (!hasLogger || logger.approveCall("onStart", 1)) {
                this.owner.onStart();
            }
        }
    }
}
