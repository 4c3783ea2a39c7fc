/*
 * Receives the WeChat SDK's result callback. handleIntent parses the launching intent and calls
 * onResp, which turns a pay result into an RxBus message and closes the screen.
 */
package com.dalreno.tyhk.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.MessageType;
import com.dalreno.tyhk.utils.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信客户端支付完成后打开本页，结果经 RxBus 发给等待的页面。
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Constants.WX_APP_ID);
        // An intent the SDK cannot parse would leave an empty screen open, so the screen closes at
        // once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance gets later results here; setIntent keeps getIntent in step with them.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                RxBus.getInstance().post(MessageType.ONLINE_WX_PAY_SUCCESS);
            } else {
                // Every other code, including a user cancel, is reported as PAY_DRUG_FAILED.
                RxBus.getInstance().post(MessageType.PAY_DRUG_FAILED);
            }
        }
        finish();
    }
}
