package cn.sollator.com.kit.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * One shared pool for the app's background work.
 */
public class ThreadManager {
    private static ThreadPool threadPool;

    public static synchronized ThreadPool getThreadPool() {
        if (threadPool == null) {
            int cpus = Runtime.getRuntime().availableProcessors();
            threadPool = new ThreadPool(cpus * 2 + 1);
        }
        return threadPool;
    }

    public static class ThreadPool {
        private final ThreadPoolExecutor executor;

        /** Up to size threads; idle ones end after 30 s, more tasks wait in line. */
        ThreadPool(int size) {
            executor = new ThreadPoolExecutor(size, size, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable task) {
            if (task != null) executor.execute(task);
        }

        /** Takes the task out of the line if it has not started yet. */
        public void cancel(Runnable task) {
            if (task != null) executor.getQueue().remove(task);
        }
    }
}
