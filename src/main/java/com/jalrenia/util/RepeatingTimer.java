/*
 * Runs a callback repeatedly through a Handler by reposting the same Runnable after every tick.
 * The running flag blocks a second start and makes a tick that still fires after stop do nothing.
 */
package com.jalrenia.util;

import android.os.Handler;

public class RepeatingTimer {

    public interface RepeatingTimerCallback {
        void onTick();
    }

    private final RepeatingTimerCallback callback;
    private final Handler handler;
    private final long intervalMillis;
    private boolean running = false;

    final private Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                callback.onTick();
                handler.postDelayed(tick, intervalMillis);
            }
        }
    };

    public RepeatingTimer(long intervalMillis, RepeatingTimerCallback callback) {
        this.callback = callback;
        this.intervalMillis = intervalMillis;
        // The no-argument Handler uses the constructing thread's looper, so ticks run on that
        // thread.
        this.handler = new Handler();
    }

    public void start() {
        if (!running) {
            handler.postDelayed(tick, intervalMillis);
            running = true;
        }
    }

    public void stop() {
        if (running) {
            handler.removeCallbacks(tick);
            running = false;
        }
    }
}
