/*
 * Questionnaire screen: fetches the questions for the "id" extra and shows them one per page in a
 * horizontal RecyclerView that users cannot scroll. The up and next buttons move position and jump
 * to that page. On the last page the next button reads "submit", and its text then decides whether
 * a tap advances or submits. Submitting collects each answered question as a questionId/optionId
 * pair into a JSON array. It sends that array with the user id and the questionnaire id.
 */
package com.dalreno.tyhk.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.EvaluationTopicAdpter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.EvaluationTopicBean;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.SelectHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.StrUtil;
import com.dalreno.tyhk.utils.UserManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluationTopicActivity extends MyBaseActivity {

    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.next_tv)
    TextView nextTv;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;

    private LinearLayoutManager manager;
    private EvaluationTopicAdpter adpter;
    private List<EvaluationTopicBean> dataList = new ArrayList<EvaluationTopicBean>();
    /**
     * Index of the page on screen, starting at 0 and changed only by the up and next buttons.
     */
    private int position = 0;
    /**
     * Questionnaire id from the intent. Used for loading and again for submitting.
     */
    private String id;

    public static void startThis(Context context, String id) {
        Intent intent = new Intent(context.getApplicationContext(), EvaluationTopicActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluation_topic;
    }

    @Override
    protected void initView() {
        // Without the extra nothing is set up or loaded, so the list stays empty.
        id = getIntent().getStringExtra("id");
        if (id == null){
            return;
        }
        // Snaps the list to whole pages, so each scrollToPosition shows exactly one question.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);

        // paging is driven only by the up/next buttons
        manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        adpter = new EvaluationTopicAdpter(this, dataList);

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(adpter);
        getData(id);
    }


    @OnClick({R.id.tv_back, R.id.next_tv, R.id.up_tv})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.next_tv:
                // The label doubles as state. With 3 questions, position goes 0 to 1 to 2, and at
                // 2 the check 2+1 == 3 sets "submit", so the next tap submits.
                if (nextTv.getText().equals("提交")) {
                    sumbitData();
                } else {
                    position++;
                    upTv.setEnabled(position != 0);
                    mRecyclerView.scrollToPosition(position);
                    if (position + 1 == adpter.getItemCount()) {
                        nextTv.setText("提交");
                    }
                }
                break;
            case R.id.up_tv:
                // Going back always leaves a page after this one, so next moves forward again.
                nextTv.setText("下一题");
                position--;
                mRecyclerView.scrollToPosition(position);
                upTv.setEnabled(position != 0);
                break;
        }
    }

    /**
     * Builds one JSON object per answered question. A single-choice answer gives the selected
     * option's id, and a multiple-choice answer gives the joined ids. A text answer gives the
     * typed content, also under "optionId". Types other than 0, 1 and 2 add nothing.
     */
    private void sumbitData() {
        JSONObject jsonObject = null;
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray();
            for (int i = 0; i < dataList.size(); i++) {
                jsonObject = new JSONObject();
                EvaluationTopicBean evaluationTopicBean = dataList.get(i);

                int type = evaluationTopicBean.getType();
                // This local id exists only inside the loop. After the loop, id again means the
                // questionnaire id field used in the request.
                String id = evaluationTopicBean.getId();
                switch (type) {
                    case 0://单选

                        EvaluationTopicBean.AnswerBean selectBean = SelectHelper.getSelectBean(evaluationTopicBean.getAnswer());
                        // An unanswered question is left out, as for the other types.
                        if (selectBean == null) break;
                        jsonObject.put("questionId", id);
                        jsonObject.put("optionId", selectBean.getId());
                        jsonArray.put(jsonObject);
                        break;
                    case 1://多选
                        // Picks {a, b} build "a,b,", which StrUtil.subLastChart then processes.
                        // The entry is added only when that result is non-empty.
                        StringBuilder optionIds = new StringBuilder();
                        List<EvaluationTopicBean.AnswerBean> selectBeans = SelectHelper.getSelectBeans(evaluationTopicBean.getAnswer());
                        for (EvaluationTopicBean.AnswerBean answer : selectBeans
                                ) {
                            optionIds.append(answer.getId()).append(",");
                            Log.e("llssqq","id->"+answer.getId());
                        }
                        if (StrUtil.subLastChart(optionIds.toString(),",") != null && !TextUtils.isEmpty(StrUtil.subLastChart(optionIds.toString(),","))){
                            jsonObject.put("questionId", id);
                            jsonObject.put("optionId", StrUtil.subLastChart(optionIds.toString(),","));
                            jsonArray.put(jsonObject);
                        }
                        break;
                    case 2://文本
                        if (evaluationTopicBean.getContent() != null  && !TextUtils.isEmpty(evaluationTopicBean.getContent())){
                            jsonObject.put("questionId", id);
                            jsonObject.put("optionId", evaluationTopicBean.getContent());
                            jsonArray.put(jsonObject);
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String answers = jsonArray.toString();
        // The reply is handled only by BaseSubscriber, so the screen stays open after submitting.
        NetWorkClient.getInstance().evalResult(UserManager.getIns().getUser().getId(), id, answers).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseObjectModel>(this) {
            @Override
            public void onNext(BaseObjectModel baseObjectModel) {
                super.onNext(baseObjectModel);

            }
        });
    }

    /**
     * Replaces the questions in place without resetting position. With exactly one question there
     * is no next page, so the button shows "submit" at once.
     */
    private void getData(String id) {
        NetWorkClient.getInstance().questionlist(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<EvaluationTopicBean>>(this) {
                    @Override
                    public void onNext(BaseListModel<EvaluationTopicBean> evaluationTopicBeanBaseListModel) {
                        super.onNext(evaluationTopicBeanBaseListModel);
                        if (evaluationTopicBeanBaseListModel != null) {
                            dataList.clear();
                            dataList.addAll(evaluationTopicBeanBaseListModel.getList());
                            adpter.notifyDataSetChanged();
                            if (adpter.getItemCount() == 1) {
                                nextTv.setText("提交");
                            }
                        }
                    }
                });
    }
}
