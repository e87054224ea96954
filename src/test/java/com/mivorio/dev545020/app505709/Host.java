/*
 * Helpers shared by the test classes and StartApp. Feeds runs a FeedServer for the length of one
 * test; settle pumps the main looper against the wall clock; runStartedServices drains the queued
 * service starts into RssService and then settles. runStartedServices only runs the intents and
 * waits, so anything they fetch needs a feed server that is already running.
 */
package com.mivorio.dev545020.app505709;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import feedserver.FeedServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Does for the tests and the start command what Android does for the app: runs the services it
 * starts and lets its background work reach the main thread.
 */
final class Host {
    /** Serves the sample feeds for the length of a test. */
    static final class Feeds extends ExternalResource {
        FeedServer server;

        @Override
        protected void before() throws Throwable {
            server = FeedServer.start();
        }

        @Override
        protected void after() {
            server.stop();
        }
    }

    /** Runs the main looper for about ms of real time, so background threads can post to it. */
    static void settle(long ms) {
        // Each pass advances the looper clock by 20 ms and then sleeps 10 ms of real time. The
        // sleep gives other threads time to post their work, so 300 ms allows at most about 30
        // passes.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than ending the wait early.
                throw new AssertionError(e);
            }
        }
    }

    /** Runs each RssService start the app asked for, then lets its results arrive. */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        // Each queued start is popped until the queue is empty, so a start queued by a handler
        // during this loop is run too. onHandleIntent is called directly on the test thread after
        // create.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
        }
        // The fixed 300 ms gives results posted from background threads time to reach the main
        // thread.
        settle(300);
    }
}
