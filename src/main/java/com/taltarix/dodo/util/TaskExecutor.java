/*
 * Runs tasks on one shared cached thread pool, which starts threads as needed, reuses idle ones
 * and sets no limit on count or order.
 */
package com.taltarix.dodo.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在后台线程执行任务
 */
public class TaskExecutor {
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable task) {
        executor.execute(task);
    }
}
