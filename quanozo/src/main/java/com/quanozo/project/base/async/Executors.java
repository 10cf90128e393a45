/*
 * Runs submitted tasks on one shared pool of two threads; the synchronized exec creates the pool
 * on first use, and extra tasks wait in its queue.
 */
package com.quanozo.project.base.async;

import java.util.concurrent.Executor;

public class Executors {
    private static Executors executors;
    private Executor mExecutor;

    private Executors() {
        mExecutor = java.util.concurrent.Executors.newFixedThreadPool(2);
    }

    public static synchronized void exec(Runnable r) {
        if (executors == null) {
            executors = new Executors();
        }
        executors.mExecutor.execute(r);
    }
}
