/*
 * Renders a questionnaire whose rows are single-choice, multiple-choice or open questions, picked
 * by each bean's type. Layout resource ids serve as view types, so creation inflates the id
 * directly and the holder finds only that layout's views. Choice rows fill a nested AnswerAdapter,
 * while open questions show a labelled title and write typed answers back into the bean.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.EvaluationTopicBean;
import com.dalreno.tyhk.utils.RadiusBackgroundSpan;

import java.util.List;

public class EvaluationTopicAdpter extends RecyclerView.Adapter<EvaluationTopicAdpter.EvaluationTopicViewHolder> {

    private Context context;
    private List<EvaluationTopicBean> dataList;
    private LayoutInflater mInflater;

    public EvaluationTopicAdpter(Context context, List<EvaluationTopicBean> dataList) {
        this.context = context;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public EvaluationTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, and it is passed on so the holder
        // knows which views to find.
        return new EvaluationTopicViewHolder(mInflater.inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluationTopicViewHolder holder, final int position) {
        if (getItemViewType(position) == R.layout.item_answer_single || getItemViewType(position) == R.layout.item_answer_multiple) {
            holder.mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            AnswerAdapter adapter = new AnswerAdapter(context, dataList.get(position), mInflater);
            holder.mRecyclerView.setAdapter(adapter);
            adapter.setOitemClickListener(new AnswerAdapter.OitemClickListener() {
                @Override
                public void onItemClick(int position) {
                }
            });
        } else if (getItemViewType(position) == R.layout.item_answer_que) {
            // The title starts with the 问答题 label, so indexOf gives 0 and the span covers
            // characters 0 to 3, just the label.
            String title = "问答题" + dataList.get(position).getName();
            Spannable spannable = new SpannableString(title);
            int beginI = title.indexOf("问答题");
            int endnI = beginI + "问答题".length();
            // A RadiusBackgroundSpan in color #13C19B, built with 50, marks only the label and
            // leaves the question name plain.
            spannable.setSpan(new RadiusBackgroundSpan(Color.parseColor("#13C19B"), 50), beginI, endnI, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.titleTv.setText(spannable);
            // A recycled row drops the watcher of the question it showed before and shows this
            // question's own answer.
            holder.contentTv.removeTextChangedListener(holder.watcher);
            // The stored answer is set before the new watcher is added, so filling the field does
            // not trigger a write-back.
            holder.contentTv.setText(dataList.get(position).getContent());
            // The watcher is kept in the holder so the next bind of this row can remove it.
            holder.contentTv.addTextChangedListener(holder.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit overwrites the content of the bean at the bound position, so
                    // answers survive scrolling and rebinding.
                    dataList.get(position).setContent(s.toString());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        EvaluationTopicBean bean = dataList.get(position);
        // Type 0 maps to the single-choice layout, 1 to multiple-choice, and any other value, such
        // as 2, to the open question.
        if (bean.getType() == 0) {
            return R.layout.item_answer_single;
        } else if (bean.getType() == 1) {
            return R.layout.item_answer_multiple;
        } else {
            return R.layout.item_answer_que;
        }
    }

    static class EvaluationTopicViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        private TextView titleTv;
        private TextView contentTv;
        private TextWatcher watcher;

        public EvaluationTopicViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            // Views of the other layouts stay null: a choice row has no title or content field,
            // and an open question has no nested list.
            if (viewType == R.layout.item_answer_single || viewType == R.layout.item_answer_multiple) {
                mRecyclerView = itemView.findViewById(R.id.mRecyclerView);
            } else if (viewType == R.layout.item_answer_que) {
                titleTv = itemView.findViewById(R.id.title_tv);
                contentTv = itemView.findViewById(R.id.content_tv);
            }
        }
    }

}
