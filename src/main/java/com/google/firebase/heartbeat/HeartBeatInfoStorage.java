package com.google.firebase.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the time of the last heartbeat of each SDK tag, and of the global one, in
 * SharedPreferences, so that they last across restarts.
 */
class HeartBeatInfoStorage {
  private static final String PREFERENCES_NAME = "HeartBeatInfoStorage";
  private static final String GLOBAL_KEY = "global";
  private static final String TAG_KEY_PREFIX = "tag.";
  private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
  private static HeartBeatInfoStorage instance;

  private final SharedPreferences preferences;

  private HeartBeatInfoStorage(Context context) {
    preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
  }

  /** One storage per process. */
  static synchronized HeartBeatInfoStorage getInstance(Context context) {
    if (instance == null) {
      // The application Context is kept, not the caller's, because the single static instance
      // outlives any one activity.
      instance = new HeartBeatInfoStorage(context.getApplicationContext());
    }
    return instance;
  }

  /** True when the tag has had no heartbeat in the day before now; then now is recorded for it. */
  synchronized boolean shouldSendSdkHeartBeat(String heartBeatTag, long now) {
    // The prefix keeps a tag named global apart from GLOBAL_KEY.
    return recordIfDue(TAG_KEY_PREFIX + heartBeatTag, now);
  }

  /** The same rule for the one global heartbeat. */
  synchronized boolean shouldSendGlobalHeartBeat(long now) {
    return recordIfDue(GLOBAL_KEY, now);
  }

  private boolean recordIfDue(String key, long now) {
    // A key never written is always due. Otherwise it is due from exactly DAY_MILLIS later:
    // written at 1000, it is due again at 86401000 but not at 86400999.
    if (preferences.contains(key) && now - preferences.getLong(key, 0) < DAY_MILLIS) {
      return false;
    }
    preferences.edit().putLong(key, now).apply();
    return true;
  }
}
