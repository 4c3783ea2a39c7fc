/*
 * Form for adding or editing one medication record under a reminder, made of drug name, amount and
 * packing unit. The unit is picked from a server-loaded list shown in a RecyclerView, which opens
 * when the unit row is tapped. A TextWatcher on all three fields enables the submit button only
 * when each one is non-empty. A successful save posts "remind_edit" on RxBus and closes the
 * screen.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.EditRemindAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.Remind2Been;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * def:添加和编辑服药提醒
 */

public class EditRemingActivity extends MyBaseActivity implements TextWatcher {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    @BindView(R.id.name_edt)
    EditText nameEdt;
    @BindView(R.id.spec_edt)
    EditText specEdt;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.unit_tv)
    TextView unitTv;
    @BindView(R.id.unit_ll)
    LinearLayout unitLl;
    @BindView(R.id.sumbit_tv)
    TextView sumbitTv;
    private EditRemindAdapter adapter;

    private List<String> dataList = new ArrayList<>();
    private int tag = 1;    //1：编辑   其他：添加
    private String remindId;

    /**
     * Set only in edit mode; when adding it stays null and is sent to the save call as it is.
     */
    private String recordsId;  //编辑服药记录ID
    private Remind2Been been;   //编辑服药记录

    /**
     * Packs remindId, tag and the record into extras on an intent built from the application
     * context; been may be null when adding, because initView reads it only when tag is 1.
     */
    public static void startThis(Context context, String remindId, int tag,
            Remind2Been been) {
        Intent intent = new Intent(context.getApplicationContext(), EditRemingActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("remindId", remindId);
        bundle.putInt("tag", tag);
        bundle.putParcelable("been",been);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutID() {
        return R.layout.activity_edit_remind;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without "tag" counts as edit mode because the default is 1, so "been" must
            // then be present.
            tag = bundle.getInt("tag", 1);
            remindId = bundle.getString("remindId");
            if (tag == 1) {
                been = bundle.getParcelable("been");
                recordsId = been.getId();
                nameEdt.setText(been.getDrugName());
                specEdt.setText(been.getNum());
                unitTv.setText(been.getPackingUnit());
                tvTitle.setText("编辑服药提醒");
            } else
                tvTitle.setText("添加服药提醒");
        }
        // dataList is shared with the adapter, so getData refills it in place and only notifies
        // the adapter rather than creating a new one.
        adapter = new EditRemindAdapter(this, dataList);
        adapter.setOnItemClickListener(new EditRemindAdapter.OnItemClickListener() {
            @Override
            public void itemClick(String unit) {
                // Choosing a unit closes the list and writes to unitTv, which fires the watcher
                // and re-evaluates the submit button.
                mRecyclerView.setVisibility(View.GONE);
                unitTv.setText(unit);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        // Watchers are attached after the edit-mode prefill, so those setText calls do not run
        // judgeEnble; the button keeps its layout state until the next change.
        nameEdt.addTextChangedListener(this);
        specEdt.addTextChangedListener(this);
        unitTv.addTextChangedListener(this);

        getData();
    }

    @OnClick({R.id.tv_back, R.id.unit_ll, R.id.sumbit_tv})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.unit_ll:
                // The keyboard is hidden first so it does not cover the unit list that opens next.
                closeKeyBord(view);
                if (mRecyclerView.getVisibility() == View.GONE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.sumbit_tv:
                sumbitData();
                break;
        }

    }

    private void getData() {
        NetWorkClient.getInstance().packingUnitList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<String>>(EditRemingActivity.this) {
                    @Override
                    public void onNext(BaseListModel<String> model) {
                        super.onNext(model);
                        // The list is replaced only on code 0; otherwise the previous units
                        // remain, which is an empty list at first.
                        if (model != null && model.code == 0) {
                            dataList.clear();
                            dataList.addAll(model.getList());
                            adapter.notifyDataSetChanged();
                        }

                    }
                });
    }

    private void sumbitData() {
        // Sends the raw text of all three fields together with recordsId and remindId.
        NetWorkClient.getInstance()
                .saveOrUpdateRecords(nameEdt.getText().toString(), specEdt.getText().toString(),
                        unitTv.getText().toString(), recordsId, remindId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<Boolean>>(EditRemingActivity.this) {
                    @Override
                    public void onNext(BaseObjectModel<Boolean> model) {
                        super.onNext(model);

                        // Only a true result counts as saved; a false result leaves the screen
                        // open with no message.
                        if (model != null && model.getObject()) {
                            showToast("保存成功");
                            RxBus.getInstance().post("remind_edit");
                            finish();
                        }

                    }
                });
    }

    /**
     * Needs all three fields non-empty: name "x", amount "" and unit "box" gives false, and typing
     * any amount makes it true.
     */
    private boolean judgeEnble(){
        return String.valueOf(nameEdt.getText()).length() > 0 && String.valueOf(specEdt.getText())
                .length() > 0 && String.valueOf(unitTv.getText()).length() > 0;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Runs after any change to the name, amount or unit field, which keeps the button's
        // enabled state current.
        sumbitTv.setEnabled(judgeEnble());
    }
}
