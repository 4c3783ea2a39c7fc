/*
 * Collects feedback text and submits it for the logged-in user; after a successful response it
 * shows the toast from doneText and closes.
 */
package com.dalreno.tyhk.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.UserManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈：内容经 saveFeedback 提交
 */
public class FeedbackActivity extends MyBaseActivity {

    @BindView(R.id.content_et)
    EditText contentEt;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initView() {
    }

    @OnClick({R.id.tv_back, R.id.submit_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        // The trimmed content is sent as entered. The request runs on io and onNext on the main
        // thread, because subscribeOn takes effect wherever it appears in the chain.
        NetWorkClient.getInstance().saveFeedback(UserManager.getIns().getUser().getId(), contentEt.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        showToast(doneText());
                        finish();
                    }
                });
    }

    /**
     * Overridable, so a subclass can change the success toast without copying submit.
     */
    protected String doneText() {
        return "提交成功";
    }
}
