/*
 * Shows the current user's avatar and name and opens a screen for each menu entry that is clicked.
 * Incoming message types either show the tvNotice badge or, for login and profile events, read the
 * user again through setPersonView. Opening the message screen hides the badge.
 */
package com.dalreno.tyhk.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.activity.BillActivity;
import com.dalreno.tyhk.activity.CaseManageActivity;
import com.dalreno.tyhk.activity.ConsultOrderActivity;
import com.dalreno.tyhk.activity.MedicationReminderActivity;
import com.dalreno.tyhk.activity.MedicineOrderActivity;
import com.dalreno.tyhk.activity.MsgActivity;
import com.dalreno.tyhk.activity.MyCollectActivity;
import com.dalreno.tyhk.activity.PersonalActivity;
import com.dalreno.tyhk.activity.SettingActivity;
import com.dalreno.tyhk.activity.WriteLetterActivity;
import com.dalreno.tyhk.base.MyBaseFragment;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.UserManager;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalFragment extends MyBaseFragment {

    @BindView(R.id.iv_mine_avatar)
    CircleImageView ivMineAvatar;
    @BindView(R.id.person_name_tv)
    TextView personNameTv;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_person)
    TextView tvPerson;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.layout_message)
    RelativeLayout layoutMessage;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_consult_order)
    TextView tvConsultOrder;
    @BindView(R.id.tv_drug_order)
    TextView tvDrugOrder;
    @BindView(R.id.tv_kinsfolk)
    TextView tvKinsfolk;
    @BindView(R.id.tv_letter)
    TextView tvLetter;
    @BindView(R.id.tv_gift)
    TextView tvGift;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_case_manage)
    TextView tvCaseManage;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_medicine_remind)
    TextView tvMedicineRemind;

    /**
     * The arguments bundle stays empty; nothing is read from it.
     */
    public static PersonalFragment newInstance() {
        Bundle args = new Bundle();
        PersonalFragment fragment = new PersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initView(View view) {
        setPersonView();
    }

    @OnClick({R.id.iv_qr_code, R.id.layout_message, R.id.tv_consult_order, R.id.tv_drug_order, R.id.tv_case_manage,
            R.id.tv_medicine_remind, R.id.tv_person, R.id.tv_kinsfolk, R.id.tv_letter, R.id.tv_gift, R.id.tv_collect,
            R.id.tv_order, R.id.tv_setting})
    public void onViewClicked(View view) {
        // Each handled id opens one activity; ids without a case fall through the switch with no
        // action.
        switch (view.getId()) {
            case R.id.tv_person:
                startActivity(PersonalActivity.class);
                break;
            case R.id.layout_message:
                // The badge is hidden before the message screen opens, and only a new push message
                // in handleMessage shows it again.
                tvNotice.setVisibility(View.GONE);
                startActivity(MsgActivity.class);
                break;
            case R.id.tv_consult_order:
                startActivity(ConsultOrderActivity.class);
                break;
            case R.id.tv_medicine_remind:
                startActivity(MedicationReminderActivity.class);
                break;
            case R.id.tv_drug_order:
                startActivity(MedicineOrderActivity.class);
                break;
            case R.id.tv_case_manage:
                startActivity(CaseManageActivity.class);
                break;
            case R.id.tv_collect:
                startActivity(MyCollectActivity.class);
                break;
            case R.id.tv_letter:
                startActivity(WriteLetterActivity.class);
                break;
            case R.id.tv_setting:
                startActivity(SettingActivity.class);
                break;
            case R.id.tv_order:
                startActivity(BillActivity.class);
                break;
        }
    }

    /**
     * Reads the user from UserManager on every call, so calling it again after a login or profile
     * change shows the new avatar and name.
     */
    private void setPersonView() {
        LoadImageUtils.loadCircleImage(getActivity(), UserManager.getIns().getUser().getAvatar(), ivMineAvatar);
        personNameTv.setText(UserManager.getIns().getUser().getName());
    }

    @Override
    protected void refreshLogin() {
        super.refreshLogin();
        setPersonView();
    }

    @Override
    protected void handleMessage(String messageType) {
        super.handleMessage(messageType);
        // Every incoming message type is logged at error level under this tag.
        Log.e("LLSSQQ", "messageType->" + messageType);
        // The push message types listed first only show the badge; the three profile-related types
        // reload the header; any other type is ignored.
        switch (messageType) {
            case "order_delive":
            case "active_push":
            case "clock_remind":
            case "medicine_remind":
            case "doc_reply_online":
            case "doc_to_per":
            case "type_13":
            case "onlineEnd":
            case "line_interrogation":
            case "doc_no_reply":
            case "Register_for_medicine":
            case "member_case":
            case "delivery":
            case "no_examine":
                tvNotice.setVisibility(View.VISIBLE);
                break;
            case "Auth_success":
                setPersonView();
                break;
            case "REFRESH_PROFILE":
                setPersonView();
                break;
            case "REPORT_LIST_SUCCESS":
                setPersonView();
                break;

        }
    }
}
