package com.google.firebase.heartbeat;

/** A component that takes part in heartbeats; the runtime hands their set to DefaultHeartBeatInfo. */
public interface HeartBeatConsumer {}
