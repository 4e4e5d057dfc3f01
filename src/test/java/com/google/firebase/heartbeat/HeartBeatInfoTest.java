/*
 * Checks heartbeat codes in two ways: through the component runtime that HeartBeatExample builds,
 * and directly on HeartBeatInfoStorage with chosen timestamps, so the one-day window is tested
 * without waiting a day.
 */
package com.google.firebase.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatInfoTest {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void codesThroughTheRuntime() {
        HeartBeatInfo heartBeatInfo = HeartBeatExample.heartBeatInfo();
        // A tag never seen before, with no global heartbeat recorded, expects both, and the call
        // records both.
        assertEquals(HeartBeatInfo.HeartBeat.COMBINED, heartBeatInfo.getHeartBeatCode("fire-first"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, heartBeatInfo.getHeartBeatCode("fire-first"));
        // A new tag expects the SDK heartbeat alone, because the global one was already recorded
        // by the first call.
        assertEquals(HeartBeatInfo.HeartBeat.SDK, heartBeatInfo.getHeartBeatCode("fire-second"));
    }

    @Test
    public void dueAgainExactlyADayLater() {
        HeartBeatInfoStorage storage = HeartBeatInfoStorage.getInstance(RuntimeEnvironment.getApplication());
        assertTrue(storage.shouldSendSdkHeartBeat("fire-day", 1000));
        // 1000 + DAY - 1 minus the stored 1000 is DAY - 1, below DAY_MILLIS, so the answer is
        // false and the stored time stays 1000.
        assertFalse(storage.shouldSendSdkHeartBeat("fire-day", 1000 + DAY - 1));
        // At exactly a day the difference equals DAY_MILLIS, which is not less than it, so the
        // heartbeat is due again.
        assertTrue(storage.shouldSendSdkHeartBeat("fire-day", 1000 + DAY));
        assertTrue(storage.shouldSendGlobalHeartBeat(1000));
        assertFalse(storage.shouldSendGlobalHeartBeat(1000 + DAY - 1));
        assertTrue(storage.shouldSendGlobalHeartBeat(1000 + DAY));
    }
}
