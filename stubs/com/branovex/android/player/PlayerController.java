// Stand-in for the player SDK's PlayerController: decodes nothing; it reads the opened stream's playlist for its length and tracks and reports states and position on the main looper's clock.
package com.branovex.android.player;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.branovex.android.adverts.AdInterface;
import com.branovex.android.player.exceptions.BranovexPlayerException;
import com.branovex.android.player.models.AudioTrack;
import com.branovex.android.player.models.VideoTrackQuality;
import com.google.android.exoplayer2.Player;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerController {

    public enum State {Idle, Preparing, Buffering, Playing, Pausing, Finished}

    private static final long POSITION_INTERVAL_MS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AbstractPlayerListener> listeners = new CopyOnWriteArrayList<>();
    private final AdInterface adInterface = new AdInterface();
    private final Runnable tick = this::tick;
    private State state = State.Idle;
    /** What open() was given; null once released. */
    private Bundle source;
    /** What releasePlayer() closed, to be opened again by resume(). */
    Bundle suspended;
    /** Counts opens and releases, so a playlist read for an older open is dropped. */
    private int generation;
    private boolean playWhenReady;
    private boolean live;
    private long durationUs;
    private long liveStartTimeUs;
    /** Position at anchorMs (uptime millis); while Playing it advances with the clock. */
    private long positionUs;
    private long anchorMs;
    private List<AudioTrack> audioTracks = new ArrayList<>();
    private AudioTrack audioTrack;
    private List<VideoTrackQuality> videoQualities = new ArrayList<>();
    private VideoTrackQuality videoQuality;

    public void open(Bundle bundle) {
        release();
        source = bundle;
        suspended = null;
        final int opened = ++generation;
        final String url = bundle.getString("INTENT_URL");
        final long startUs = bundle.getLong("INTENT_POSITION_TO_PLAY", 0);
        playWhenReady = bundle.getBoolean("INTENT_START_PLAYING", true);
        Bundle network = bundle.getBundle("INTENT_NETWORK_CONFIGURATION");
        final int connectTimeoutMs = network != null ? network.getInt("manifestConnectionTimeoutMs", 8000) : 8000;
        final int readTimeoutMs = network != null ? network.getInt("manifestReadTimeoutMs", 8000) : 8000;
        positionUs = startUs;
        setState(State.Preparing);
        new Thread(() -> {
            try {
                Manifest manifest = Manifest.read(url, connectTimeoutMs, readTimeoutMs);
                handler.post(() -> {
                    if (opened == generation) {
                        prepared(manifest, startUs);
                    }
                });
            } catch (Exception e) {
                handler.post(() -> {
                    if (opened == generation) {
                        failed(new BranovexPlayerException("Cannot open " + url, e));
                    }
                });
            }
        }, "player-manifest").start();
    }

    private void prepared(Manifest manifest, long startUs) {
        durationUs = manifest.durationUs;
        live = manifest.live;
        audioTracks = manifest.audioTracks;
        audioTrack = manifest.defaultAudio;
        videoQualities = manifest.qualities;
        videoQuality = null;
        positionUs = live ? startUs : Math.max(0, Math.min(startUs, durationUs));
        liveStartTimeUs = live ? positionUs : 0;
        anchorMs = SystemClock.uptimeMillis();
        setState(State.Buffering);
        if (playWhenReady) {
            startClock();
        } else {
            setState(State.Pausing);
        }
    }

    private void failed(BranovexPlayerException error) {
        handler.removeCallbacks(tick);
        for (AbstractPlayerListener listener : listeners) {
            listener.onError(error);
        }
        setState(State.Idle);
    }

    private void startClock() {
        anchorMs = SystemClock.uptimeMillis();
        setState(State.Playing);
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, nextTickDelay());
    }

    private long nextTickDelay() {
        long remainingMs = live ? POSITION_INTERVAL_MS : (durationUs - positionUs) / 1000;
        return Math.max(0, Math.min(POSITION_INTERVAL_MS, remainingMs));
    }

    private void tick() {
        if (state != State.Playing) {
            return;
        }
        positionUs = getPosition();
        anchorMs = SystemClock.uptimeMillis();
        for (AbstractPlayerListener listener : listeners) {
            listener.onPlaybackPositionChanged(positionUs);
        }
        if (!live && positionUs >= durationUs) {
            setState(State.Finished);
        } else if (state == State.Playing) {
            handler.postDelayed(tick, nextTickDelay());
        }
    }

    private void setState(State newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        for (AbstractPlayerListener listener : listeners) {
            listener.onStateChanged(newState);
        }
    }

    private boolean isReady() {
        return state == State.Buffering || state == State.Playing || state == State.Pausing || state == State.Finished;
    }

    public void play() {
        playWhenReady = true;
        if (state == State.Pausing || state == State.Buffering) {
            startClock();
        }
    }

    public void pause() {
        playWhenReady = false;
        if (state == State.Playing) {
            positionUs = getPosition();
            handler.removeCallbacks(tick);
            setState(State.Pausing);
        }
    }

    /** Seeks to a position in microseconds. */
    public void setPosition(long positionUs) {
        if (!isReady()) {
            return;
        }
        handler.removeCallbacks(tick);
        this.positionUs = live ? Math.max(0, positionUs) : Math.max(0, Math.min(positionUs, durationUs));
        anchorMs = SystemClock.uptimeMillis();
        setState(State.Buffering);
        final int seeking = generation;
        handler.post(() -> {
            if (seeking != generation || state != State.Buffering) {
                return;
            }
            if (playWhenReady) {
                startClock();
            } else {
                setState(State.Pausing);
            }
        });
    }

    public void release() {
        positionUs = getPosition();
        generation++;
        handler.removeCallbacks(tick);
        source = null;
        setState(State.Idle);
    }

    /** Closes the stream as release() does and keeps it, at its position, for reopen(). */
    void suspend() {
        if (source != null) {
            Bundle bundle = new Bundle(source);
            bundle.putLong("INTENT_POSITION_TO_PLAY", getPosition());
            bundle.putBoolean("INTENT_START_PLAYING", playWhenReady);
            suspended = bundle;
        }
        release();
        listeners.clear();
    }

    void reopen() {
        if (suspended != null) {
            open(suspended);
        }
    }

    public void addPlayerListener(AbstractPlayerListener listener) {
        listeners.add(listener);
    }

    public boolean isPlaying() {
        return state == State.Playing;
    }

    public State getPlayerState() {
        return state;
    }

    /** Position in microseconds. */
    public long getPosition() {
        if (state != State.Playing) {
            return positionUs;
        }
        long position = positionUs + (SystemClock.uptimeMillis() - anchorMs) * 1000;
        return live ? position : Math.min(position, durationUs);
    }

    /** Length of the stream (for live, of its playlist window) in microseconds. */
    public long getDuration() {
        return durationUs;
    }

    public long getLiveStartTime() {
        return liveStartTimeUs;
    }

    /** The stand-in holds no decoding player. */
    public Player getPlayer() {
        return null;
    }

    public AdInterface getAdInterface() {
        return adInterface;
    }

    public List<AudioTrack> getAudioTracks() {
        return audioTracks;
    }

    public AudioTrack getAudioTrack() {
        return audioTrack;
    }

    public void setAudioTrack(AudioTrack audioTrack) {
        if (audioTracks.contains(audioTrack)) {
            this.audioTrack = audioTrack;
        }
    }

    public List<VideoTrackQuality> getVideoQualities() {
        return videoQualities;
    }

    /** The chosen quality, or while on automatic (null set) the highest bitrate one. */
    public VideoTrackQuality getVideoQuality() {
        if (videoQuality != null) {
            return videoQuality;
        }
        VideoTrackQuality best = null;
        for (VideoTrackQuality quality : videoQualities) {
            if (best == null || quality.getBitrate() > best.getBitrate()) {
                best = quality;
            }
        }
        return best;
    }

    public void setVideoQuality(VideoTrackQuality videoQuality) {
        if (videoQuality == null || videoQualities.contains(videoQuality)) {
            this.videoQuality = videoQuality;
        }
    }
}
