/*
 * Defines the string keys that name in-app events, such as list refreshes, payment results, login
 * changes, consultation updates and authentication results. Every value is distinct, so a receiver
 * can tell events apart by the string alone. The value, not the field name, is what gets compared.
 */
package com.dalreno.tyhk.utils;

public class MessageType {
    public static final String REMIND_EDIT = "remind_edit";//提醒编辑
    public static final String EVALUATE = "evulate_suc";//评论成功
    public static final String LEAVE_HOSIPITAL = "leave_hosipital";//医院提醒离开
    public static final String DELETE_HOSIPITAL = "delete_hosipital";//排队成功删除自己
    public static final String COLLECT = "my_collect";//收藏
    public static final String MEDICINE_REMIND = "medicine_remind";//用药提醒
    public static final String DELIVERY = "delivery";//收货地址提醒
    public static final String CLOCK_REMIND = "clock_remind";//开启提醒通知
    /**
     * The field name and its value are spelled differently. Code that matches on the string must
     * use "finish_medicine".
     */
    public final static String FINNSH_MEDICINE = "finish_medicine";//请添加完成的用药记录
    public final static String SURE_ORDER = "sure_order";//订单确认收货
    public final static String ORDER_DELIVE = "order_delive";//订单已经发货
    public final static String REFRESH_ADDRESS_LIST = "REFRESH_ADDRESS_LIST";
    public final static String DELETE_ADDRESS = "DELETE_ADDRESS";
    public final static String MEMBER_CASE = "member_case";
    public final static String TYPE_13 = "type_13";

    public final static String ARTICE_PAY_SUC = "article_pay_suc";//直接支付成功刷新
    public final static String ARTICE_PAY_FAIL = "article_pay_fail";//支付失败
    public final static String ONLINE_WX_PAY_SUCCESS = "ONLINE_WX_PAY_SUCCESS";//问诊微信支付成功
    public final static String PAY_DRUG_FAILED = "PAY_DRUG_FAILED";//购药支付失败
    public final static String DRUG_ORDER_PAY_SUCCESS = "DRUG_ORDER_PAY_SUCCESS";//购药支付成功
    public final static String REFRESH_DRUG_LIST = "REFRESH_DRUG_LIST";

    public final static String MODIFY_IllnessDesc = "modify_IllnessDesc";//修改患病描述-快速诊断详情页 成功 刷新病例列表界面
    public final static String DELETE_IllnessDesc = "delete_IllnessDesc";//删除患病描述-快速诊断详情页 成功 刷新病例列表界面

    public final static String REFRESH_PROFILE = "REFRESH_PROFILE";//刷新个人治疗首页数据
    /**
     * The stored value is "refresh_logiin". Changing it breaks matching with any code that
     * compares against the current text.
     */
    public final static String REFRESH_LOGIN = "refresh_logiin";//刷新用户信息
    public final static String REFRESH_LOGOUT = "REFRESH_LOGOUT";//刷新完全退出个人中心
    public final static String REGISTER_FOR_MEDICINE = "Register_for_medicine";//登记用药界面状态

    public final static String LINE_INTERROGATION = "line_interrogation";//返回排队问诊数据刷新
    public final static String NO_EXAMINE = "no_examine";//提交审核成功

    public final static String ACTIVE_PUSH = "active_push";//刷新首页活动

    public final static String DOC_NO_REPLY = "doc_no_reply";//推送医者无回复
    public final static String DOC_REPLY_ONLINE = "doc_reply_online";//问诊提醒
    public final static String DOC_TO_PER = "doc_to_per";//推送医者到我
    public final static String Over_Inquiry = "Over_Inquiry";//结束问诊
    public final static String REPORT_LIST_SUCCESS = "REPORT_LIST_SUCCESS";//申报提交成功
    public final static String REPORT_SUCCESS = "REPORT_SUCCESS";
    /**
     * This value equals JpushType.onlineEnd.name(), so a push type's enum name can be compared
     * directly with this key.
     */
    public final static String onlineEnd = "onlineEnd";

    /**
     * The three authentication keys separate a failure, a success and a reset outcome, and each
     * has its own value.
     */
    public static final String Auth_failed_ok = "Auth_failed_ok"; //认证失败
    public static final String Auth_success = "Auth_success"; //认证成功
    public static final String Auth_failed_reset = "Auth_failed_reset";
}
