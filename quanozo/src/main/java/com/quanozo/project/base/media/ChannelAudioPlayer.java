package com.quanozo.project.base.media;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.quanozo.project.base.ApplicationHolder;
import com.quanozo.project.base.async.Executors;

import java.lang.ref.SoftReference;

/**
 * Plays one sound at a time for one channel. Starting a sound stops the previous one if it is
 * still playing, and releases it. Both the player and the callback are held only through soft references.
 */
class ChannelAudioPlayer {
    public final String TAG = AudioPlayer.TAG;
    private volatile SoftReference<MediaPlayer> mediaPlayerSoftReference = new SoftReference<>(null);
    private volatile SoftReference<AudioPlayer.OnAudioPlayDone> onAudioPlayDoneSoftReference = new SoftReference<>(null);
    /**
     * Every swap of the current player or callback happens while holding this object's monitor.
     */
    private Integer lock = 1;

    public void play(Uri url, final boolean breakBackground,float volume, AudioPlayer.OnAudioPlayDone onAudioPlayDone) {
        // Clamps the volume to [0, 1]; for example, 1.5 becomes 1.0 and -0.2 becomes 0.0.
        if(volume > 1.0f){
            volume = 1.0f;
        }
        if(volume < 0.0f){
            volume = 0.0f;
        }
        // Asks background music to stop before this sound starts. A failed broadcast is ignored so
        // the sound still plays.
        if (breakBackground) {
            try {
                ApplicationHolder.getContext().sendBroadcast(new Intent("ellamix.stop_background_music"));
            } catch (Exception ignored) {
            }
        }
        try {
            synchronized (lock) {
                if (mediaPlayerSoftReference != null) {
                    MediaPlayer last = mediaPlayerSoftReference.get();
                    try {
                        // Only a player that is still playing is stopped. The callback runs for it
                        // and for one still preparing; a finished one already ran and cleared its
                        // callback through its listeners.
                        if (last != null && last.isPlaying()) {
                            last.stop();
                        }
                        if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                            onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                        }
                    } catch (Exception ignored) {
                    } finally {
                        // Runs even if stop throws, so the new sound never inherits the old player
                        // or callback. The old player is released whether it played, finished or
                        // was still preparing, so its listeners never fire again.
                        mediaPlayerSoftReference = new SoftReference<>(null);
                        onAudioPlayDoneSoftReference = new SoftReference<>(null);
                        if (last != null) {
                            last.release();
                        }
                    }
                }
                final MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayerSoftReference = new SoftReference<MediaPlayer>(mediaPlayer);
                mediaPlayer.setVolume(volume, volume);
                // MediaPlayer needs a data source before prepare, which is why this comes ahead of
                // the prepare call below.
                mediaPlayer.setDataSource(ApplicationHolder.getContext(), url);
                onAudioPlayDoneSoftReference = new SoftReference<AudioPlayer.OnAudioPlayDone>(onAudioPlayDone);
                // With breakBackground set, completion and error also restart background music;
                // otherwise they only run the callback.
                if (breakBackground) {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                                    onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                                }
                                // Clearing after the call keeps a later completion or error event
                                // from running the callback again.
                                onAudioPlayDoneSoftReference.clear();
                                ApplicationHolder.getContext().sendBroadcast(new Intent("ellamix.start_background_music"));
                            } catch (Exception ignore) {
                            }
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            try {
                                if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                                    onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                                }
                                onAudioPlayDoneSoftReference.clear();
                                ApplicationHolder.getContext().sendBroadcast(new Intent("ellamix.start_background_music"));
                            } catch (Exception ignore) {
                            }
                            // Returning false makes MediaPlayer also call onCompletion. Because
                            // the callback was already cleared, it does not run a second time.
                            return false;
                        }
                    });
                } else {
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            try {
                                if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                                    onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                                }
                                onAudioPlayDoneSoftReference.clear();
                            } catch (Exception ignore) {
                            }
                        }
                    });
                    mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what, int extra) {
                            try {
                                if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                                    onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                                }
                                onAudioPlayDoneSoftReference.clear();
                            } catch (Exception ignore) {
                            }
                            return false;
                        }
                    });
                }
                mediaPlayer.setLooping(false);
                // prepare() blocks while it loads the source, so prepare and start run on
                // Executors instead of the calling thread.
                Executors.exec(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            mediaPlayer.prepare();
                            mediaPlayer.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            synchronized (lock) {
                                // A player that a newer sound replaced was released by play; only
                                // a failed player that is still current is released, its callback
                                // run and this channel's references reset.
                                if (mediaPlayerSoftReference.get() == mediaPlayer) {
                                    releaseFailed(mediaPlayer, breakBackground, onAudioPlayDoneSoftReference.get());
                                }
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            // A failure in creating or setting up the player releases it and tells the caller the
            // sound is done.
            Log.e(TAG, "play source error " + url.toString(), e);
            releaseFailed(mediaPlayerSoftReference.get(), breakBackground, onAudioPlayDone);
        }
    }

    /**
     * Resets this channel's references through stopPlay, then releases a player that failed to set
     * up or prepare and tells its caller the sound is done.
     */
    private void releaseFailed(MediaPlayer failed, boolean breakBackground, AudioPlayer.OnAudioPlayDone done) {
        stopPlay(breakBackground);
        if (failed != null) {
            failed.release();
        }
        if (done != null) {
            done.onAudioPlayDone();
        }
    }


    /**
     * Acts only when the current player is playing. It stops and releases it, runs the callback
     * and, if breakBackground is set, asks background music to restart.
     */
    public void stopPlay(boolean breakBackground) {
        try {
            synchronized (lock) {
                if (mediaPlayerSoftReference != null) {
                    MediaPlayer last = mediaPlayerSoftReference.get();
                    if (last != null && last.isPlaying()) {
                        last.stop();
                        last.release();
                        if (onAudioPlayDoneSoftReference != null && onAudioPlayDoneSoftReference.get() != null) {
                            onAudioPlayDoneSoftReference.get().onAudioPlayDone();
                        }
                        if (breakBackground) {
                            try {
                                ApplicationHolder.getContext().sendBroadcast(new Intent("ellamix.start_background_music"));
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "stop source error ", e);
        } finally {
            // Clears both references whether or not anything was stopped, so the next play starts
            // from nothing.
            mediaPlayerSoftReference = new SoftReference<>(null);
            onAudioPlayDoneSoftReference = new SoftReference<>(null);
        }
    }
}
