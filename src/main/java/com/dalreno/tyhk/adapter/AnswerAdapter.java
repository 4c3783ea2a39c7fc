/*
 * Renders one question from an EvaluationTopicBean as a header row followed by one row per answer.
 * View types are layout resource ids, so onCreateViewHolder inflates the type directly and the
 * holder looks up only the views that layout contains. Selection lives in the AnswerBean objects:
 * a tap changes their select flags and redraws every row, and binding copies the flags back into
 * the views' selected state.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.EvaluationTopicBean;
import com.dalreno.tyhk.helper.SelectHelper;
import com.dalreno.tyhk.utils.RadiusBackgroundSpan;

import java.util.List;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerAdapter.AnswerViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Option prefixes for up to 26 answers; binding wraps with modulo, so a 27th answer is
     * labelled "A." again.
     */
    private String[] latters = {"A.", "B.", "C.", "D.", "E.", "F.", "G.", "H.", "I.", "J.", "K.", "L.", "M.", "N.", "O.", "P.", "Q.", "R.", "S.", "T.", "U.", "V.", "W.", "X.", "Y.", "Z."};
    private EvaluationTopicBean bean;
    private OitemClickListener oitemClickListener;

    public void setOitemClickListener(OitemClickListener oitemClickListener) {
        this.oitemClickListener = oitemClickListener;
    }

    public AnswerAdapter(Context context, EvaluationTopicBean bean, LayoutInflater mInflater) {
        this.context = context;
        this.bean = bean;
        this.mInflater = mInflater;
    }

    @NonNull
    @Override
    public AnswerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AnswerViewHolder(mInflater.inflate(i, viewGroup, false), i);
    }

    @Override
    public void onBindViewHolder(@NonNull AnswerViewHolder holder, final int position) {
        int type = getItemViewType(position);
        if (type == R.layout.item_answer_head) {
            // An unknown type leaves the label empty; indexOf then returns 0 and the span covers
            // no characters.
            String typeLabel = "";
            switch (bean.getType()) {
                case 0://0单选 1多选 2问答
                    typeLabel = "单选题";
                    break;
                case 1:
                    typeLabel = "多选题";
                    break;
                case 2:
                    typeLabel = "问答题";
                    break;
            }

            String title = typeLabel + bean.getName();
            Spannable spannable = new SpannableString(title);
            // The label starts the title, so start is 0. For example, type 1 gives a
            // three-character label, and the span runs over indices 0 to 3.
            int start = title.indexOf(typeLabel);
            int end = start + typeLabel.length();
            spannable.setSpan(new RadiusBackgroundSpan(Color.parseColor("#13C19B"), 50), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            holder.titleTv.setText(spannable);
        } else if (type == R.layout.item_answer) {

            List<EvaluationTopicBean.AnswerBean> answer = bean.getAnswer();
            // Answer rows start at position 1 because position 0 is the header, so position 1
            // reads answer index 0.
            final EvaluationTopicBean.AnswerBean asBean = answer.get(position - 1);
            holder.contentTv.setText(asBean.getText());
            holder.hintTv.setText(latters[(position - 1) % 26]);
            // The row and both texts get the same selected state, so their selector drawables
            // change together.
            holder.mRelativeLayout.setSelected(asBean.isSelect());
            holder.hintTv.setSelected(asBean.isSelect());
            holder.contentTv.setSelected(asBean.isSelect());
            holder.mRelativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice clears every answer before marking this one, which keeps at
                    // most one selected; multiple choice toggles only this one; type 2 answers
                    // ignore taps.
                    if (bean.getType() == 0) {
                        //单选
                        SelectHelper.selectAllSelectBeans(bean.getAnswer(), false);
                        asBean.setSelect(true);
                        // A full refresh is needed because clearing the other answers changes rows
                        // besides this one.
                        notifyDataSetChanged();
                    } else if (bean.getType() == 1) {
                        asBean.setSelect(!asBean.isSelect());
                        notifyDataSetChanged();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no question set, there is no row, not even the header.
        if (bean != null) {
            return bean.getAnswer().size() + 1;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // The header's type is its own layout id, which onCreateViewHolder inflates as given.
            return R.layout.item_answer_head;
        }
        return R.layout.item_answer;
    }

    static class AnswerViewHolder extends RecyclerView.ViewHolder {
        private TextView titleTv;
        private TextView contentTv;
        private TextView hintTv;
        private RelativeLayout mRelativeLayout;

        public AnswerViewHolder(@NonNull View itemView, int i) {
            super(itemView);
            // titleTv is set only for header holders and the other three fields only for answer
            // holders; the rest stay null, so binding must match the type.
            if (i == R.layout.item_answer_head) {
                titleTv = itemView.findViewById(R.id.title_tv);
            } else {
                contentTv = itemView.findViewById(R.id.content_tv);
                hintTv = itemView.findViewById(R.id.hint_tv);
                mRelativeLayout = itemView.findViewById(R.id.mRelativeLayout);
            }
        }
    }

    public interface OitemClickListener {
        void onItemClick(int position);
    }
}
