/*
 * Lazy singleton that drives one press-to-talk recording at a time into audioSavePath and reports
 * every step to the listener on the main thread. startRecord starts MediaRecorder and a
 * once-a-second tick on the main looper; the tick reports loudness and the countdown, and stops at
 * maxVoiceDuration. stopRecord decides from isCancel and the elapsed time whether the file is
 * kept. destroyRecord discards whatever is still running and hides the tips.
 */
package com.dalreno.tyhk.widget.recording;

import android.content.Context;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * 录音管理：按住录音，录到 <audioSavePath>/leave_word.mp3。
 * A recording goes to a temporary file first and replaces leave_word.mp3 only when it is kept, so
 * a cancelled or too short one leaves the previous message in place.
 */
public class AudioRecordManager {
    private static final String TAG = "AudioRecordManager";
    private static final String FILE_NAME = "leave_word.mp3";
    private static final String TEMP_FILE_NAME = "leave_word.tmp";
    private static AudioRecordManager instance;

    private Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder mediaRecorder;
    private IAudioRecordListener audioRecordListener;
    private String audioSavePath;
    /**
     * In seconds; the tick ends the recording once this much time has passed.
     */
    private int maxVoiceDuration = 60;
    private File tempFile;
    private long startTime;
    private boolean isCancel;

    private AudioRecordManager() {
    }

    public static AudioRecordManager getInstance(Context context) {
        if (instance == null) {
            instance = new AudioRecordManager();
        }
        return instance;
    }

    public void setAudioRecordListener(IAudioRecordListener audioRecordListener) {
        this.audioRecordListener = audioRecordListener;
    }

    /**
     * 录音保存的文件夹
     */
    public void setAudioSavePath(String audioSavePath) {
        this.audioSavePath = audioSavePath;
    }

    /**
     * 最长录音时间（秒），到时自动结束
     */
    public void setMaxVoiceDuration(int maxVoiceDuration) {
        this.maxVoiceDuration = maxVoiceDuration;
    }

    /**
     * A second start while recording is ignored; the listener and audioSavePath must be set before
     * the first start.
     */
    public void startRecord() {
        if (mediaRecorder != null) {
            return;
        }
        isCancel = false;
        audioRecordListener.initTipView();
        tempFile = new File(audioSavePath, TEMP_FILE_NAME);
        mediaRecorder = new MediaRecorder();
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(tempFile.getAbsolutePath());
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "startRecord: ", e);
            mediaRecorder.release();
            mediaRecorder = null;
            audioRecordListener.destroyTipView();
            return;
        }
        startTime = SystemClock.elapsedRealtime();
        audioRecordListener.setRecordingTipView();
        audioRecordListener.onStartRecord();
        handler.postDelayed(tick, 1000);
    }

    /**
     * 手指移出按钮：松开时不保存
     */
    public void willCancelRecord() {
        isCancel = true;
        audioRecordListener.setCancelTipView();
    }

    public void stopRecord() {
        if (mediaRecorder == null) {
            return;
        }
        // The tick is removed before release so it never reads a released recorder.
        handler.removeCallbacks(tick);
        long time = SystemClock.elapsedRealtime() - startTime;
        boolean stopped = true;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // stop() fails when nothing was recorded yet
            stopped = false;
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Cancelled or empty recordings are dropped silently; the tip stays until destroyRecord.
        if (isCancel || !stopped) {
            tempFile.delete();
            return;
        }
        // For example, a release after 800 ms gives time 800, so the file is deleted and the short
        // tip is shown.
        if (time < 1000) {
            tempFile.delete();
            audioRecordListener.setAudioShortTipView();
            return;
        }
        File audioFile = new File(audioSavePath, FILE_NAME);
        // The old file is deleted first so the rename can take its place.
        audioFile.delete();
        tempFile.renameTo(audioFile);
        // Seconds are truncated: 2900 ms reports 2.
        audioRecordListener.onFinish(Uri.fromFile(audioFile), (int) (time / 1000));
    }

    /**
     * 结束录音界面；仍在录的（没有 stopRecord）丢弃
     */
    public void destroyRecord() {
        if (mediaRecorder != null) {
            handler.removeCallbacks(tick);
            try {
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                Log.e(TAG, "destroyRecord: ", e);
            }
            mediaRecorder.release();
            mediaRecorder = null;
            tempFile.delete();
        }
        audioRecordListener.destroyTipView();
    }

    private Runnable tick = new Runnable() {
        @Override
        public void run() {
            int amplitude = mediaRecorder.getMaxAmplitude();
            // Decibels relative to amplitude 1: 1000 gives 60 and 32767 gives 90. Amplitudes of 0
            // and 1 give 0, which keeps log10(0) out.
            audioRecordListener.onAudioDBChanged(amplitude > 1 ? (int) (20 * Math.log10(amplitude)) : 0);
            // Counted from startTime rather than by ticks, so delays between posts do not shift
            // it. For example, max 60 at 50.4 s elapsed gives 60 - 50 = 10.
            int counter = maxVoiceDuration - (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
            if (counter <= 0) {
                // At zero the recording is kept as if released (unless cancelled). destroyRecord
                // then only hides the tips, because mediaRecorder is already null.
                stopRecord();
                destroyRecord();
                return;
            }
            if (counter <= 10) {
                audioRecordListener.setTimeoutTipView(counter);
            }
            handler.postDelayed(this, 1000);
        }
    };
}
