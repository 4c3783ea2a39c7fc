/*
 * A recording that starts gets initTipView, setRecordingTipView and onStartRecord in that order;
 * one that is kept ends in onFinish.
 */
package com.dalreno.tyhk.widget.recording;

import android.net.Uri;

/**
 * Callbacks of AudioRecordManager, all on the main thread.
 */
public interface IAudioRecordListener {
    /**
     * 开始录音前，显示录音提示
     */
    void initTipView();

    /**
     * 剩余时间不多时每秒一次
     *
     * @param counter 剩余秒数
     */
    void setTimeoutTipView(int counter);

    /**
     * 正在录音
     */
    void setRecordingTipView();

    /**
     * 录音时间太短（不足1秒），文件已删除
     */
    void setAudioShortTipView();

    /**
     * 松开将取消录音
     */
    void setCancelTipView();

    /**
     * 录音结束，隐藏提示
     */
    void destroyTipView();

    void onStartRecord();

    /**
     * @param audioPath  录好的文件
     * @param recordTime 录音时长（秒）
     */
    void onFinish(Uri audioPath, int recordTime);

    /**
     * Sent each second: 20·log10 of the peak amplitude since the last read, or 0 at amplitude 1 or
     * less.
     */
    void onAudioDBChanged(int db);
}
