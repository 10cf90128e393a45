package com.quanozo.project.base.async;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class ExecutorsTest {

    @Test
    public void runsRunnablesOffTheCallingThread() throws Exception {
        CountDownLatch done = new CountDownLatch(2);
        Thread[] ran = new Thread[1];
        Executors.exec(() -> { ran[0] = Thread.currentThread(); done.countDown(); });
        Executors.exec(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), ran[0]);
    }
}
