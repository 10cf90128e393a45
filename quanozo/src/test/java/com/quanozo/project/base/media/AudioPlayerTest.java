/*
 * Drives AudioPlayer against Robolectric's MediaPlayer shadow and collects each player it creates
 * in players, in creation order. Sounds play on named channels. The tests expect a new sound on a
 * channel to replace the last one and stopPlay to stop it, with each replaced or stopped sound
 * running its callback. A flag makes the player broadcast stop and start actions for background
 * music. Prepares run on a two-thread pool, so tests call drain before checking state, and they
 * idle the main looper past the 1000 ms sound length to let a sound complete.
 */
package com.quanozo.project.base.media;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.quanozo.project.base.async.Executors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AudioPlayerTest.FailingPrepare.class)
public class AudioPlayerTest {
    /** A source named "bad" fails in prepare() with an IOException, as a broken file does. */
    @Implements(MediaPlayer.class)
    public static class FailingPrepare extends ShadowMediaPlayer {
        /**
         * Throws before super.prepare(), so a bad source never reaches the prepared state.
         */
        @Implementation
        @Override
        protected void prepare() {
            // The IOException is checked but prepare() declares none, so sneaky throws it as if it
            // were unchecked.
            if (getSourceUri().getPath().endsWith("bad")) AudioPlayerTest.<RuntimeException>sneaky(new IOException("bad"));
            super.prepare();
        }
    }

    /**
     * Erasure turns the cast to T into a no-op at runtime, so the Throwable leaves unchanged, and
     * naming T as RuntimeException at the call spares the caller a throws clause.
     */
    static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Broadcast actions the tests expect when a sound is played or stopped with the background
     * flag set.
     */
    static final String STOP = "ellamix.stop_background_music", START = "ellamix.start_background_music";
    final List<MediaPlayer> players = new ArrayList<>();
    /**
     * Sum of callback runs; the callbacks add 1, 10 or 100, so the total shows which of them ran.
     */
    int done;

    @Before
    public void setUp() {
        // Adds every new MediaPlayer to players, so tests can reach player i by creation order.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
    }

    static Uri src(String name) {
        Uri u = Uri.parse("file:///sdcard/" + name);
        // The shadow cannot prepare a source without registered media info; this one lasts 1000 ms
        // and has no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), u), new MediaInfo(1000, 0));
        return u;
    }

    /** Waits until both threads of the player's pool have finished every earlier prepare. */
    static void drain() throws Exception {
        // There are three parties: the two pool tasks and the test thread. The barrier only trips
        // once both tasks run at the same time, which needs both threads free of earlier work.
        CyclicBarrier all = new CyclicBarrier(3);
        for (int i = 0; i < 2; i++) Executors.exec(() -> {
            try { all.await(); } catch (Exception ignored) { }
        });
        // Times out with an exception after 5 s instead of hanging.
        all.await(5, TimeUnit.SECONDS);
        // Runs whatever the pool posted to the main looper.
        shadowOf(getMainLooper()).idle();
    }

    float volume(int i) {
        return ((ShadowMediaPlayer) Shadow.extract(players.get(i))).getLeftVolume();
    }

    ShadowMediaPlayer.State state(int i) {
        return ((ShadowMediaPlayer) Shadow.extract(players.get(i))).getState();
    }

    static List<String> broadcasts() {
        List<String> l = new ArrayList<>();
        // Every broadcast the application sent during this test, in order.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) l.add(i.getAction());
        return l;
    }

    @Test
    public void playsASound() throws Exception {
        AudioPlayer.play(src("a.mp3"));
        drain();
        assertTrue(players.get(0).isPlaying());
    }

    @Test
    public void channelsStopOnlyTheirOwnSound() throws Exception {
        AudioPlayer.play("x", src("1.mp3"), false, 1.5f, () -> done++);
        drain();
        AudioPlayer.play("x", src("2.mp3"), false, -0.2f, () -> done += 10);
        AudioPlayer.play("y", src("3.mp3"), false, 0.5f, null);
        drain();
        // Only 1.mp3's callback has run: 2.mp3 replaced it on channel x, while 3.mp3 on channel y
        // touched neither.
        assertEquals(1, done);
        assertFalse(players.get(0).isPlaying());
        assertTrue(players.get(1).isPlaying() && players.get(2).isPlaying());
        // Out-of-range volumes are clamped: 1.5 reads back as 1 and -0.2 as 0.
        assertEquals(1f, volume(0), 0);
        assertEquals(0f, volume(1), 0);
        assertEquals(0.5f, volume(2), 0);
        AudioPlayer.stopPlay("x", false);
        // Stopping channel x runs 2.mp3's callback, giving 1 + 10, and leaves channel y playing.
        assertEquals(11, done);
        assertFalse(players.get(1).isPlaying());
        assertTrue(players.get(2).isPlaying());
        // With the flag false, no background-music broadcast is sent at all.
        assertTrue(broadcasts().isEmpty());
    }

    @Test
    public void breakBackgroundStopsAndRestartsMusic() throws Exception {
        AudioPlayer.play("bg", src("1.mp3"), true, 1f, () -> done++);
        drain();
        // Only the stop broadcast has gone out once the sound has started.
        assertEquals(List.of(STOP), broadcasts());
        // Two seconds outlast the 1000 ms sound, so it completes and its callback runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, done);
        AudioPlayer.play("bg", src("2.mp3"));
        drain();
        AudioPlayer.stopPlay("bg", true);
        // The expected full order after the completion, a second play on the channel and a stop
        // with the flag set.
        assertEquals(List.of(STOP, START, STOP, START), broadcasts());
    }

    @Test
    public void failedPrepareResetsTheChannel() throws Exception {
        AudioPlayer.play("f", src("bad"), true, 1f, () -> done++);
        drain();
        // The IOException from prepare leaves the sound silent without failing the test.
        assertFalse(players.get(0).isPlaying());
        AudioPlayer.play("f", src("ok.mp3"));
        drain();
        assertTrue(players.get(1).isPlaying());
        assertEquals(1, done);
        // The failed player has been released, and its callback counted exactly once.
        assertEquals(ShadowMediaPlayer.State.END, state(0));
    }

    @Test
    public void aNewSoundReleasesTheLastWhetherFinishedOrPreparing() throws Exception {
        AudioPlayer.play("r", src("1.mp3"), false, 1f, () -> done++);
        drain();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Both pool threads block on hold so that the prepare of 2.mp3 stays queued.
        CountDownLatch busy = new CountDownLatch(2), hold = new CountDownLatch(1);
        for (int i = 0; i < 2; i++) Executors.exec(() -> {
            busy.countDown();
            try { hold.await(); } catch (InterruptedException ignored) { }
        });
        // Waits until both blockers run, so neither thread is free.
        busy.await();
        AudioPlayer.play("r", src("2.mp3"), false, 1f, () -> done += 10);
        // as on a device, a released player throws when it is prepared
        ((ShadowMediaPlayer) Shadow.extract(players.get(1))).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        AudioPlayer.play("r", src("3.mp3"), false, 1f, () -> done += 100); // 2 is still to prepare
        hold.countDown();
        drain();
        // The 1 comes from the completed first sound and the 10 from 2.mp3, which was replaced
        // before it ever prepared; 3.mp3 has not finished yet.
        assertEquals(11, done);
        assertEquals(ShadowMediaPlayer.State.END, state(0));
        // Both earlier players are released, including the one whose prepare was still queued.
        assertEquals(ShadowMediaPlayer.State.END, state(1));
        assertTrue(players.get(2).isPlaying());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 3.mp3 completes and adds 100.
        assertEquals(111, done);
    }
}
