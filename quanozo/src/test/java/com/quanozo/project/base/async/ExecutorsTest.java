/*
 * Checks that Executors.exec runs tasks on at most two worker threads, none of them the calling
 * thread. Three tasks block on a latch, and only two may start before it is released. The third
 * then runs on one of the same two threads.
 */
package com.quanozo.project.base.async;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorsTest {

    @Test
    public void runsTasksTwoAtATimeOffTheCallingThread() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        CountDownLatch started = new CountDownLatch(3);
        Set<Thread> threads = ConcurrentHashMap.newKeySet();
        for (int i = 0; i < 3; i++) {
            Executors.exec(() -> {
                threads.add(Thread.currentThread());
                started.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        // Waits up to about five seconds for two tasks to start, then 200 ms more in case a third
        // starts when it should not.
        for (int i = 0; i < 500 && started.getCount() > 1; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(200);
        assertEquals(1, started.getCount());
        release.countDown();
        assertTrue(started.await(5, TimeUnit.SECONDS));
        // Two distinct threads for three tasks shows that the third task reused a worker.
        assertEquals(2, threads.size());
        assertFalse(threads.contains(Thread.currentThread()));
    }
}
