/*
 * A static entry point that routes plays and stops by channel name to one ChannelAudioPlayer per
 * channel, kept in a concurrent map and created on first use. A null or empty channel becomes
 * "default". The short overloads fill in the default channel, true for breakBackground,
 * DEFAULT_VOLUMN and no callback before reaching the full play. Each channel has its own player,
 * so sounds on different channels can overlap, while a new sound on one channel replaces the old
 * one.
 */
package com.quanozo.project.base.media;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AudioPlayer {
    public final static String TAG = "AudioPlayer";
    public static final String DEFAULT_CHANNEL = "default";
    public static final boolean DEFAULT_BREAK_BACKGROUND = true;
    /**
     * This is not final, so assigning it changes the volume of every later play that gives none.
     * ChannelAudioPlayer clamps values outside the range.
     */
    public static float DEFAULT_VOLUMN = 1.0f;//音量大小范围[0~1.0]

    private static Map<String, ChannelAudioPlayer> sChannelAudioPlayerMap = new ConcurrentHashMap<>();

    public static void play(String url) throws IOException {
        play(Uri.parse(url));
    }

    public static void play(Uri url) {
        play(DEFAULT_CHANNEL, url, DEFAULT_BREAK_BACKGROUND, DEFAULT_VOLUMN, null);
    }
    public static void play(Uri url, float volume) {
        play(DEFAULT_CHANNEL, url, DEFAULT_BREAK_BACKGROUND, volume, null);
    }
    public static void stopPlay() {
        stopPlay(DEFAULT_CHANNEL, DEFAULT_BREAK_BACKGROUND);
    }

    public static void play(String channel, Uri url) {
        play(channel, url, DEFAULT_BREAK_BACKGROUND, DEFAULT_VOLUMN, null);
    }


    public static void play(String channel, Uri url, boolean breakBackground) {
        play(channel, url, breakBackground, DEFAULT_VOLUMN, null);
    }

    public static void play(String channel, Uri url, boolean breakBackground, float volume) {
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        getChannelAudioPlayer(channel).play(url, breakBackground, volume, null);
    }

    public static void play(String channel, Uri url, boolean breakBackground, float volume, OnAudioPlayDone onAudioPlayDone) {
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        getChannelAudioPlayer(channel).play(url, breakBackground, volume, onAudioPlayDone);
    }

    public static void stopPlay(String channel, boolean breakBackground) {
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        getChannelAudioPlayer(channel).stopPlay(breakBackground);
    }

    /**
     * Creates the channel's player only if none is stored yet. Later calls with the same name get
     * that same instance, which is what lets stopPlay reach the sound started by play.
     */
    private static ChannelAudioPlayer getChannelAudioPlayer(@NonNull String channel) {
        if (sChannelAudioPlayerMap.get(channel) == null) {
            sChannelAudioPlayerMap.put(channel, new ChannelAudioPlayer());
        }
        return sChannelAudioPlayerMap.get(channel);
    }


    public interface OnAudioPlayDone{
        void onAudioPlayDone();
    }
}
