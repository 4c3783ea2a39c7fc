/*
 * Displays one message's content and creation time. startThis packs the MsgBeen into the intent
 * under the key "msgBeen", and initView reads it back by the same key, so both strings must match.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.MsgBeen;

public class MsgDetailsActivity extends MyBaseActivity {

    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.time_tv)
    TextView timeTv;

    public static void startThis(Context context, MsgBeen msgBeen) {
        // The application context only names the target component; the launch itself goes through
        // the caller's context.
        Intent intent = new Intent(context.getApplicationContext(), MsgDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("msgBeen", msgBeen);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @OnClick({R.id.tv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        MsgBeen msgBeen = bundle.getParcelable("msgBeen");
        // With no message in the extras, the text views keep whatever the layout gives them.
        if (msgBeen != null) {
            contentTv.setText(msgBeen.getContent());
            timeTv.setText(msgBeen.getCreateTime());
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_msg_details;
    }
}
