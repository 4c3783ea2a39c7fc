/*
 * Bottom-sheet rating dialog. The user picks a star rating, which maps to one of three
 * satisfaction levels, and each level change fetches that level's comment tags from the network
 * into a selectable flow layout. Selected tag positions are kept in selectPos and turned into a
 * comma-joined id string when the post button is tapped. Both the close and post buttons report
 * through ClickListenerInterface, with isPost 0 for close and 1 for post. Only close dismisses the
 * dialog. The view fields must be bound in onCreate before the first tag request, because the
 * response writes to labelFlowlayout.
 */
package com.dalreno.tyhk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.entity.CommentTagEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.EditUtils;
import com.dalreno.tyhk.widget.MRatingBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemarkDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.star_mRatingBar)
    MRatingBar starMRatingBar;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_post)
    TextView tvPost;

    @BindView(R.id.label_flowlayout)
    TagFlowLayout labelFlowlayout;

    // 上下文
    private Context context;
    /**
     * Only read in init, to get the display height for positioning the window.
     */
    private WindowManager windowManager;

    // 评价标签数据源
    private List<CommentTagEntity> commentTagEntities;

    // 选中的标签集
    private List<Integer> selectPos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    /**
     * Passed as the request parameter to getCommentTagList. It starts at 2, so the tags for the
     * highest level load before the user touches the rating bar.
     */
    private int type = 2; // 2 非常满意 1 满意 0 不满意

    public RemarkDialog(Context context, WindowManager windowManager) {
        super(context, R.style.Dialog);
        this.context = context;
        this.windowManager = windowManager;
    }

    private void init() {
        // The inflated view is handed to initFindView, so ButterKnife binds against the same
        // hierarchy that becomes the content view.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_remark, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window dialogWindow = getWindow();
        dialogWindow.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0; // 新位置X坐标
        // y takes the full display height from the WindowManager supplied at construction, and the
        // edited attributes are applied through onWindowAttributesChanged.
        lp.y = windowManager.getDefaultDisplay().getHeight(); // 新位置Y坐标
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        onWindowAttributesChanged(lp);
        initFindView(view);
    }

    private void initFindView(View view) {
        // Binding must come first, because the rating listener and getCommentTagList both
        // dereference bound fields.
        ButterKnife.bind(this, view);
        // Outside touches do not dismiss, so the dialog closes through close_iv or the default
        // cancel behaviour, such as the back key.
        setCanceledOnTouchOutside(false);

        getCommentTagList(type);

        EditUtils.setEtEmojiFilter(edtContent);

        starMRatingBar.setOnRatingChangeListener(new MRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int progress) {
                // Progress 0 to 2 maps to type 0, 3 maps to 1, and 4 to 5 maps to 2. For example,
                // moving from 4 stars to 3 changes the label and changes type from 2 to 1. A
                // progress outside 0 to 5 leaves the label and type unchanged but still triggers a
                // refetch below.
                switch (progress) {
                    case 0:
                        tvRating.setText("不满意");
                        type = 0;
                        break;
                    case 1:
                        tvRating.setText("不满意");
                        type = 0;
                        break;
                    case 2:
                        tvRating.setText("不满意");
                        type = 0;
                        break;
                    case 3:
                        tvRating.setText("满意");
                        type = 1;
                        break;
                    case 4:
                        tvRating.setText("非常满意");
                        type = 2;
                        break;
                    case 5:
                        tvRating.setText("非常满意");
                        type = 2;
                        break;
                }

                // 设置新的标签
                getCommentTagList(type);
            }
        });
    }

    @OnClick({R.id.close_iv, R.id.tv_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.close_iv:
                // Dismisses first, then reports the current text and progress with an empty ids
                // string and isPost 0.
                dismiss();
                if (null != clickListenerInterface) {
                    clickListenerInterface.onRemark(edtContent.getText().toString().trim(),
                            starMRatingBar.getProgress(), "", 0);
                }
                break;

            case R.id.tv_post:
                // Builds ids from the selected positions. For example, positions [0, 2] over tags
                // with ids "7", "8" and "9" produce "7,9". With nothing selected, idStr stays null
                // rather than empty.
                String content = edtContent.getText().toString().trim();
                String idStr = null;

                if (selectPos != null && selectPos.size() > 0) {
                    for (int i = 0; i < selectPos.size(); i++) {
                        // isEmpty also treats an empty first id as "no prefix yet", so that id is
                        // replaced by the next one instead of leaving a leading comma.
                        if (TextUtils.isEmpty(idStr)) {
                            idStr = commentTagEntities.get(selectPos.get(i)).getId();
                        } else {
                            idStr = idStr + "," + commentTagEntities.get(selectPos.get(i)).getId();
                        }
                    }
                }

                // The dialog stays open after posting; closing it is up to the listener.
                if (null != clickListenerInterface) {
                    // 提交评论
                    clickListenerInterface.onRemark(content, starMRatingBar.getProgress(), idStr, 1);
                }
                break;
        }
    }

    /**
     * 获取评价标签
     *
     * @param type 评价类型
     */
    private void getCommentTagList(int type) {
        // The request runs on the IO scheduler and onNext is delivered on the main thread, so
        // updating labelFlowlayout inside it happens on the UI thread.
        NetWorkClient.getInstance().getCommentTagList(type).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<CommentTagEntity>>(context.getApplicationContext()) {

                    @Override
                    public void onNext(BaseListModel<CommentTagEntity> entity) {
                        super.onNext(entity);
                        // A new list, or none, drops the old selection.
                        selectPos.clear();
                        // 设置新的标签
                        if (entity.getList() != null && entity.getList().size() > 0) {

                            // The source list is replaced only on a non-empty result. A null or
                            // empty list clears the tags instead.
                            commentTagEntities = entity.getList();

                            List<String> list = new ArrayList<>();
                            list.clear();

                            // 所有标签的名称集合
                            for (int i = 0; i < commentTagEntities.size(); i++) {
                                list.add(commentTagEntities.get(i).getName());
                            }

                            labelFlowlayout.removeAllViews();

                            // Each tag view is inflated with labelFlowlayout as its parent but not
                            // attached, so the layout's params apply while the adapter decides
                            // when to add it.
                            labelFlowlayout.setAdapter(new TagAdapter<String>(list) {
                                @Override
                                public View getView(FlowLayout parent, int position, String s) {
                                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_tv_flowlayout,
                                            labelFlowlayout, false);
                                    tv.setText(s);
                                    return tv;
                                }
                            });

                            // A fresh listener is set for each list. It replaces selectPos with
                            // the set's positions rather than appending, so a deselected tag drops
                            // out of the next post.
                            labelFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                                @Override
                                public void onSelected(Set<Integer> selectPosSet) {
                                    selectPos.clear();

                                    Iterator<Integer> iterator = selectPosSet.iterator();

                                    while (iterator.hasNext()) {
                                        selectPos.add(iterator.next());
                                    }

                                }
                            });
                        } else {
                            // With no tags the layout is emptied, but commentTagEntities keeps the
                            // previous list. Because selectPos was cleared above, a post then
                            // sends null ids.
                            labelFlowlayout.removeAllViews();
                        }
                    }
                });

    }

    public void setClickListener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    public interface ClickListenerInterface {
        /**
         * isPost is 0 from the close button and 1 from the post button. score is the raw rating
         * bar progress, not the mapped type.
         */
        void onRemark(String content, int score, String ids, int isPost);
    }

    /**
     * Optional; both click paths check it for null before calling it.
     */
    private ClickListenerInterface clickListenerInterface;

}
