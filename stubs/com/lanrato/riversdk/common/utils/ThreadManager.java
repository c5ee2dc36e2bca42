/* Stand-in for the River SDK's ThreadManager (outside code): a worker pool and the main thread. */
package com.lanrato.riversdk.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {
    private static final ThreadManager INSTANCE = new ThreadManager();
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void runOnBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }
}
