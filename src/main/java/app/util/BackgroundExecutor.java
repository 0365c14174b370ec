package app.util;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundExecutor {
    public static AtomicInteger getThreadCounter() {
        return threadCounter;
    }

    public static AtomicInteger threadCounter = new AtomicInteger(0);
    public static Handler handler;
    public static ThreadPoolExecutor executor;

    static {
        HandlerThread handlerThread = new HandlerThread("SensorHit-Handler-Thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        int cpuCount = CpuUtils.getCoreCount();
        // At least 8 core threads. Example: 2 cores give 8 threads, and 6 cores give 12.
        int coreSize = Math.max(cpuCount * 2, 8);
        int maximumPoolSize = 48;
        // Extra threads beyond the core size start only after 256 tasks are queued, and past 48
        // threads plus a full queue execute throws RejectedExecutionException. Idle extra threads
        // exit after 10 seconds.
        executor = new ThreadPoolExecutor(coreSize, maximumPoolSize,
                10L, TimeUnit.SECONDS,
                new ArrayBlockingQueue<Runnable>(256),
                new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        Thread thread = new Thread(r);
                        // Daemon threads do not keep the JVM alive.
                        thread.setDaemon(true);
                        thread.setName("Background## " + BackgroundExecutor.getThreadCounter().getAndIncrement());
                        return thread;
                    }
                });
    }

    public static void execute(SafeRunnable runnable) {
        executor.execute(runnable);
    }
    public static void post(Runnable runnable) {
        // Runs tasks one at a time in order on the single handler thread, separate from the pool.
        handler.post(runnable);
    }
}
