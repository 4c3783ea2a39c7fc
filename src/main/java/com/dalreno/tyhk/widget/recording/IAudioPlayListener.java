/*
 * Playback events from AudioPlayManager, each carrying the uri passed to startPlay.
 */
package com.dalreno.tyhk.widget.recording;

import android.net.Uri;

public interface IAudioPlayListener {
    void onStart(Uri uri);

    /**
     * 被 stopPlay 或出错停止
     */
    void onStop(Uri uri);

    /**
     * 播放完毕
     */
    void onComplete(Uri uri);
}
