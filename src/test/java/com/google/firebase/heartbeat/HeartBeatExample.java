package com.google.firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Does the Firebase runtime's part: builds the component runtime from the application Context and
 * DefaultHeartBeatInfo's component, and prints the heartbeat codes. Run it with
 * mvn test -Dtest=HeartBeatExample
 */
@RunWith(RobolectricTestRunner.class)
public class HeartBeatExample {
    static HeartBeatInfo heartBeatInfo() {
        // Runnable::run makes the executor run tasks inline on the calling thread, so the codes
        // can be read as soon as get returns.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(RuntimeEnvironment.getApplication(), Context.class),
                DefaultHeartBeatInfo.createComponent());
        return runtime.get(HeartBeatInfo.class);
    }

    @Test
    public void printHeartBeatCodes() {
        HeartBeatInfo heartBeatInfo = heartBeatInfo();
        // The repeated tag shows that a second call within the day reports nothing due.
        for (String tag : new String[] {"fire-reader", "fire-reader", "fire-ads"}) {
            System.out.println(tag + ": " + heartBeatInfo.getHeartBeatCode(tag));
        }
    }
}
