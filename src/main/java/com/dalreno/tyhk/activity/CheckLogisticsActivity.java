/*
 * Shows a shipment's tracking history as a list. initView reads the parcelable logistics entry
 * from the launching intent, parses its JSON text with Gson into LogisticsBeen items, reverses
 * their order and hands both the entry and the list to the adapter. The adapter calls onCopy with
 * a bill number, which is put on the clipboard, and the back view closes the screen.
 */
package com.dalreno.tyhk.activity;

import android.content.ClipboardManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.CheckLogisticsAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.LogisticsBeen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 查看物流
 */

public class CheckLogisticsActivity extends MyBaseActivity  implements CheckLogisticsAdapter.OnItemclickListener{
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private List<LogisticsBeen> dataList = new ArrayList<>();
    private CheckLogisticsAdapter adapter;
    private DrugOrderInfoEntity.LogicticsBeen logicticsBeen;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_check_logistics;
    }

    @Override
    protected void initView() {

        logicticsBeen = getIntent().getExtras().getParcelable("logicticsBeen");
        dataList.clear();
        // Without the parcelable extra no adapter is set, and the list stays empty.
        if (logicticsBeen != null) {
            Gson gson = new Gson();//Gson解析
            // The TypeToken carries the generic List<LogisticsBeen> type, which Gson needs in
            // order to build elements of that class rather than plain maps. This assignment
            // replaces the list object, so the adapter below must receive this new reference.
            dataList = gson.fromJson(logicticsBeen.getLogistics(), new TypeToken<List<LogisticsBeen>>() {
            }.getType());
            if (dataList != null&&!dataList.isEmpty()) {
                // Flips the parsed order, so the last entry of the JSON array is shown first.
                Collections.reverse(dataList);
            }
            adapter = new CheckLogisticsAdapter(this, logicticsBeen, dataList);
            adapter.setOnItemclickListener(this);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(adapter);
        }
    }

    @OnClick({R.id.tv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCopy(String billNumber) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setText(billNumber);
        showToast("复制成功！");
    }
}
