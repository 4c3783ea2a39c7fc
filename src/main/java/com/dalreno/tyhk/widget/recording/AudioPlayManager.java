/*
 * Lazy singleton holding at most one MediaPlayer together with its listener and uri. startPlay
 * first stops anything playing, which gives the previous listener onStop, then prepares and starts
 * synchronously. Completion and stop both release the player and clear the three fields before
 * telling the listener, so a listener can start new playback from its callback.
 */
package com.dalreno.tyhk.widget.recording;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * 语音播放，同一时间只播一个。
 */
public class AudioPlayManager {
    private static final String TAG = "AudioPlayManager";
    private static AudioPlayManager instance;

    private MediaPlayer mediaPlayer;
    private IAudioPlayListener playListener;
    private Uri playingUri;

    private AudioPlayManager() {
    }

    public static AudioPlayManager getInstance() {
        if (instance == null) {
            instance = new AudioPlayManager();
        }
        return instance;
    }

    /**
     * @param uri a file path, file:// or content:// uri
     */
    public void startPlay(Context context, Uri uri, IAudioPlayListener listener) {
        stopPlay();
        mediaPlayer = new MediaPlayer();
        playListener = listener;
        playingUri = uri;
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Copied first because release nulls the fields.
                IAudioPlayListener listener = playListener;
                Uri uri = playingUri;
                release();
                listener.onComplete(uri);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopPlay();
                // Returning true marks the error handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(context, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            Log.e(TAG, "startPlay: " + uri, e);
            release();
            return;
        }
        listener.onStart(uri);
    }

    public void stopPlay() {
        if (mediaPlayer == null) {
            return;
        }
        IAudioPlayListener listener = playListener;
        Uri uri = playingUri;
        // stop is valid only in a started or paused state, so it is skipped otherwise.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        release();
        listener.onStop(uri);
    }

    private void release() {
        mediaPlayer.release();
        mediaPlayer = null;
        playListener = null;
        playingUri = null;
    }
}
