package com.alnobex.nuai.fk.manager;

import com.alnobex.nuai.fk.utils.LibAppConfig;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Keeps the one pending job that uploads the buffered event log logIntervalTime seconds later.
 */
public class LibSansManager {
    private static final LibSansManager INSTANCE = new LibSansManager();
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "fk-log-job");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> job;

    public static LibSansManager getInstance() {
        return INSTANCE;
    }

    /** Queues the next upload unless one is already pending. */
    public synchronized void startJobS() {
        if (job != null && !job.isDone()) {
            return;
        }
        final ScheduledFuture<?>[] self = new ScheduledFuture<?>[1];
        self[0] = job = scheduler.schedule(() -> {
            LibLogManager.getInstance().sendLog();
            synchronized (this) {
                if (job == self[0]) {
                    job = null;
                }
            }
            startJobS();
        }, Math.max(LibAppConfig.logIntervalTime, 1) + 1, TimeUnit.SECONDS);
    }

    /** An upload has just been made: drops the pending job and counts the interval again. */
    public synchronized void clearJobS() {
        if (job != null) {
            job.cancel(false);
            job = null;
        }
        startJobS();
    }
}
