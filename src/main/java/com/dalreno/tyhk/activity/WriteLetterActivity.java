/*
 * Reuses FeedbackActivity's behaviour, swapping in its own layout and a different completion
 * message.
 */
package com.dalreno.tyhk.activity;

import com.dalreno.tyhk.R;

/**
 * 写信：没有专门的信件接口，信件内容和意见反馈一样经 saveFeedback 发出
 */
public class WriteLetterActivity extends FeedbackActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.activity_write_letter;
    }

    @Override
    protected String doneText() {
        return "发送成功";
    }
}
