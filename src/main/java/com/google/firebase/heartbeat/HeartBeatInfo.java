package com.google.firebase.heartbeat;

/**
 * Tells which heartbeats are due for an SDK tag: none, the SDK's own, the global one, or both.
 */
public interface HeartBeatInfo {
  /**
   * COMBINED means both the SDK heartbeat and the global one are due.
   */
  enum HeartBeat {
    NONE,
    SDK,
    GLOBAL,
    COMBINED
  }

  HeartBeat getHeartBeatCode(String heartBeatTag);
}
