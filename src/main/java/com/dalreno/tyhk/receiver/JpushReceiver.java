/*
 * Turns JPush pushes into in-app events. An opened notification only launches the app; for any
 * other intent the EXTRA_EXTRA JSON is parsed, its type field is mapped by ordinal onto JpushType,
 * and the matching MessageType objects are posted on RxBus for whichever screens subscribe. A
 * medication clock reminder also opens ClockActivity with the push's id.
 */
package com.dalreno.tyhk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dalreno.tyhk.activity.ClockActivity;
import com.dalreno.tyhk.utils.JpushType;
import com.dalreno.tyhk.utils.MessageType;
import com.dalreno.tyhk.utils.RxBus;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送：自定义消息和通知的附加字段带 type（JpushType 的序号）和 id，
 * 收到后发出等待它的页面所认的 RxBus 消息；用药提醒打开闹钟页，点开通知打开应用。
 */
public class JpushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            // Null when the package has no launcher activity, and then the tap does nothing.
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launch != null) {
                // NEW_TASK is required to start an activity from a receiver context.
                context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            // An opened notification posts no bus events, whatever its extras hold.
            return;
        }
        String extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        // Pushes without extras, or with extras that are not a JSON object, are dropped silently.
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject(extra);
        } catch (JSONException e) {
            return;
        }
        int type = json.optInt("type", -1);
        // type defaults to -1 when absent; this bound check keeps values()[type] in range, so type
        // 3 maps to the fourth constant while 99 is ignored. The server's numbering must follow
        // the enum's declaration order.
        if (type < 0 || type >= JpushType.values().length) {
            return;
        }
        switch (JpushType.values()[type]) {
            case onlineOrder://医生接单
                RxBus.getInstance().post(MessageType.DOC_TO_PER);
                break;
            case onlineDoctorCancel://医生取消：结束问诊
                // Both events go out in this order, so DOC_NO_REPLY subscribers see theirs before
                // Over_Inquiry.
                RxBus.getInstance().post(MessageType.DOC_NO_REPLY);
                RxBus.getInstance().post(MessageType.Over_Inquiry);
                break;
            case onlineEnd:
                RxBus.getInstance().post(MessageType.onlineEnd);
                break;
            case drugfhCancel:
                RxBus.getInstance().post(MessageType.DELIVERY);
                break;
            case activityCancel:
                RxBus.getInstance().post(MessageType.ACTIVE_PUSH);
                break;
            case medicineRemindClock:
                RxBus.getInstance().post(MessageType.CLOCK_REMIND);
                // optString gives an empty id when the push has none; the bus event is posted
                // before the screen opens.
                context.startActivity(new Intent(context, ClockActivity.class).putExtra("id", json.optString("id"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            case medicineRemindCreate:
                RxBus.getInstance().post(MessageType.MEDICINE_REMIND);
                break;
            case onlineMemberPay://支付后排队
                RxBus.getInstance().post(MessageType.LINE_INTERROGATION);
                break;
            case onlineMemberComment:
                RxBus.getInstance().post(MessageType.DOC_REPLY_ONLINE);
                break;
            case drugMemberPay://支付后待药师审核
                RxBus.getInstance().post(MessageType.NO_EXAMINE);
                break;
            case memberMedicalHistory:
                RxBus.getInstance().post(MessageType.MEMBER_CASE);
                break;
            case drdg_shenhe_seccuss_norefund://审核通过，发货
                RxBus.getInstance().post(MessageType.ORDER_DELIVE);
                break;
            case drug_shenhe_seccess_refund:
                RxBus.getInstance().post(MessageType.REGISTER_FOR_MEDICINE);
                break;
            case drug_shenhe_no:
                RxBus.getInstance().post(MessageType.TYPE_13);
                break;
        }
    }
}
