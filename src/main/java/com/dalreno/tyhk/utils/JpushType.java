/*
 * Lists the push message kinds as an enum whose declaration order fixes each kind's ordinal.
 */
package com.dalreno.tyhk.utils;

/**
 * Description:极光推送类型
 */

public enum JpushType {

    /**
     * The trailing numbers match each constant's ordinal, so inserting or reordering constants
     * shifts the ordinal of every later one.
     */
    onlineOrder,                   //0
    onlineDoctorCancel,            //1
    onlineEnd,                     //2
    drugfhCancel,                  //3
    activityCancel,                //4
    medicineRemindClock,// 用药提醒闹钟 //5
    medicineRemindCreate,// 用药提醒-创建提醒 //6
    onlineMemberPay,//用户支付单   //7
    onlineMemberComment,//用户评论后  //8
    drugMemberPay,//购药支付完成后  //9
    memberMedicalHistory, //诊断完成 查看诊断结论跳转就诊记录列表后跳转就诊记录详情  //10
    drdg_shenhe_seccuss_norefund, //药师审核成功：无退费 //11
    drug_shenhe_seccess_refund,//药师审核成功：有退费 //12
    drug_shenhe_no, //药师审核不通过 //13

    }
