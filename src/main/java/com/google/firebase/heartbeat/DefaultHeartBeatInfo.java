/*
 * Registers a HeartBeatInfo component that, given an SDK tag, reports which kinds of heartbeat are
 * due. The component factory builds the instance from the container's Context and its set of
 * HeartBeatConsumer. The storage is wrapped so that it is created only when first queried.
 * getHeartBeatCode asks the storage twice, once for the tag and once globally, using one shared
 * timestamp.
 */
package com.google.firebase.heartbeat;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Default implementation of {@link HeartBeatInfo}
 *
 */

public class DefaultHeartBeatInfo implements HeartBeatInfo {
  private Provider<HeartBeatInfoStorage> storageProvider;
  /**
   * Gives the worker thread a fixed name, so it can be picked out in thread dumps.
   */
  private static final ThreadFactory threadFactory =
      runnable -> new Thread(runnable, "heartbeat-information-executor");

  DefaultHeartBeatInfo(Context context, Set<HeartBeatConsumer> heartBeatSources) {
    // Wrapping the storage in a Lazy defers HeartBeatInfoStorage.getInstance until the first get()
    // call. The pool has no core threads, allows at most one thread, and lets that thread end
    // after 30 idle seconds.
    this(
        new Lazy<HeartBeatInfoStorage>(() -> HeartBeatInfoStorage.getInstance(context)),
        heartBeatSources,
        new ThreadPoolExecutor(
            0,
            1,
            30,
            TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(),
            threadFactory));
  }

  DefaultHeartBeatInfo(
          Provider<HeartBeatInfoStorage> storageProvider,
          Set<HeartBeatConsumer> heartBeatSources,
          Executor workerExecutor) {
    this.storageProvider = storageProvider;
  }

  /**
   * Declares Context as a required dependency and the set of HeartBeatConsumer as the factory's
   * other input.
   */
  public static Component<HeartBeatInfo> createComponent() {
    Component.Builder<HeartBeatInfo> builder = Component.builder(HeartBeatInfo.class);
    builder.add(Dependency.required(Context.class));
    builder.add(Dependency.setOf(HeartBeatConsumer.class));

    builder.factory(
        container ->
            new DefaultHeartBeatInfo(
                container.get(Context.class), container.setOf(HeartBeatConsumer.class)));

    return builder.build();
  }

  @Override
  public HeartBeatInfo.HeartBeat getHeartBeatCode(String heartbeatTag) {
    // One timestamp feeds both checks, so they judge the same instant. For example, if the tag is
    // due but the global beat is not, the result is SDK, and if both are due the result is
    // COMBINED.
    long now = System.currentTimeMillis();

    boolean isSDKBeat = storageProvider.get().shouldSendSdkHeartBeat(heartbeatTag, now);
    boolean isGlobalBeat = storageProvider.get().shouldSendGlobalHeartBeat(now);

    if(isSDKBeat && isGlobalBeat){
      return HeartBeatInfo.HeartBeat.COMBINED;
    }
    if(isGlobalBeat){
      return HeartBeatInfo.HeartBeat.GLOBAL;
    }
    if(isSDKBeat){
      return HeartBeatInfo.HeartBeat.SDK;
    }
    return HeartBeatInfo.HeartBeat.NONE;
  }
}
