/*
 * Opens a diagnosis message's order on tap by handing its order id and the message to the
 * consultation screen.
 */
package com.dalreno.tyhk.netease.session.viewholder;

import com.dalreno.tyhk.activity.OnlineConsultActivity;
import com.dalreno.tyhk.netease.session.extension.DiagnosisAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;

/**
 * 处方消息：点击后由问诊界面查询订单，未支付去支付，否则看订单详情。
 */
public class MsgViewHolderDiagnosis extends MsgViewHolderBase {

    /**
     * The host must be OnlineConsultActivity and the attachment a DiagnosisAttachment, or a cast
     * throws ClassCastException.
     */
    @Override
    protected void onItemClick() {
        ((OnlineConsultActivity) context).getOrderById(((DiagnosisAttachment) message.getAttachment()).getOrderId(), message);
    }
}
