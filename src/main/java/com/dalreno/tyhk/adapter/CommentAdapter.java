/*
 * Binds comment entries to rows that show the author's avatar as a circle, a masked author name,
 * the text, the creation time and a star score. Each row reads its entry by position from the list
 * given to the constructor. getMyResults hands back that same list object, so edits made through
 * it appear once the adapter is notified.
 */
package com.dalreno.tyhk.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.CommentsEntity;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.widget.MRatingBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * @Description 评论
 */

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.CommentHolder> {

    private Context context;
    private List<CommentsEntity> listData;

    public List<CommentsEntity> getMyResults() {
        return listData;
    }

    /**
     * The list must not be null, because getItemCount and binding read it directly.
     */
    public CommentAdapter(Context context, List<CommentsEntity> list) {
        super();
        this.context = context;
        listData = list;
    }

    @NonNull
    @Override
    public CommentHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.layout_comments_item, viewGroup, false);
        CommentHolder holder = new CommentHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommentHolder holder, final int position) {
        final CommentsEntity mCommentsEntity = listData.get(position);
        // The avatar value is passed to the loader unchanged, with no base path added.
        LoadImageUtils.loadCircleImage(context, mCommentsEntity.getMemberAvatar(), holder.avatar);
        // A null or empty name shows no name, so a recycled row keeps no earlier author.
        if (!TextUtils.isEmpty(mCommentsEntity.getMemberName())) {
            // A one-letter name is shown with a single star after it, so a name such as Q becomes
            // Q*.
            if (mCommentsEntity.getMemberName().length() == 1) {
                holder.name.setText(mCommentsEntity.getMemberName() + "*");
            } else {
                // Longer names keep only the first and last character around four stars, whatever
                // the length: a five-letter name such as Alice becomes A****e, and a two-letter
                // name such as Li becomes L****i.
                holder.name.setText(mCommentsEntity.getMemberName().substring(0, 1) + "****" +
                        mCommentsEntity.getMemberName().substring(mCommentsEntity.getMemberName().length() - 1, mCommentsEntity.getMemberName().length()));
            }
        } else {
            holder.name.setText("");
        }
        holder.content.setText(mCommentsEntity.getContent());
        holder.time.setText(mCommentsEntity.getCreateTime());
        // The score goes to the star bar as is, with no scaling here.
        holder.mRatingBar.setStar(mCommentsEntity.getScore());
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class CommentHolder extends RecyclerView.ViewHolder {
        private CircleImageView avatar;
        private TextView name;
        private TextView content;
        private TextView time;
        private MRatingBar mRatingBar;

        public CommentHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_avatar);
            name = itemView.findViewById(R.id.tv_nick);
            content = itemView.findViewById(R.id.tv_talk);
            time = itemView.findViewById(R.id.tv_date);
            mRatingBar = itemView.findViewById(R.id.star_mRatingBar);
        }
    }

    //点击接口
    private MyItemClickListener mListener;


    public interface MyItemClickListener {
        void onItemClick(View view, int postion, String id, int status);
    }

    /**
     * Stores a single listener; a later call replaces the earlier one.
     */
    public void onClickListener(MyItemClickListener myItemClickListener) {
        mListener = myItemClickListener;
    }
}
