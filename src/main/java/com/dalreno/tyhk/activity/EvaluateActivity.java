/*
 * Rating and comment screen: the star rating picks one of three satisfaction levels, and each
 * level loads its own set of comment tags as selectable chips. Posting first sends the text to a
 * sensitive-word check and only then saves the comment with the rating, the chosen tags and two
 * ids from the intent extras. dataList backs the tag adapter and is what the selected positions
 * index into, while selectedTagIds and tags mirror the current selection. tagSubscription makes
 * sure only the latest tag request can replace the list. A successful save broadcasts
 * "evulate_suc" on RxBus and closes the screen.
 */
package com.dalreno.tyhk.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.LableAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.CommentTagEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.MRatingBar;
import com.dalreno.tyhk.widget.NavigationBar;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class EvaluateActivity extends MyBaseActivity {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.star_mRatingBar)
    MRatingBar mRatingBar;
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.label_flowlayout)
    TagFlowLayout labelFlowlayout;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    /**
     * Shared with lableAdapter and only ever cleared and refilled, so the adapter and the
     * selection positions always refer to this one list.
     */
    private List<CommentTagEntity> dataList;//评论标签
    private LableAdapter lableAdapter;
    private List<String> selectedTagIds = new ArrayList<>();
    /**
     * Ids of the selected tags joined by GlobalHelper.listToString. Sent as is with the comment,
     * including when it is still null.
     */
    private String tags;
    /**
     * The pending tag request, kept so that a later rating can cancel it.
     */
    private Subscription tagSubscription;

    @Override
    protected void initView() {
        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Clears any child views already in the flow layout before the adapter starts supplying
        // its own.
        labelFlowlayout.removeAllViews();
        dataList = new ArrayList<>();
        lableAdapter = new LableAdapter(dataList, this);
        labelFlowlayout.setAdapter(lableAdapter);

        labelFlowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Rebuilt from the whole selection set on every change, turning positions into tag
                // ids. tags stays null until a tag of the shown list is picked.
                selectedTagIds.clear();
                Iterator<Integer> iterator = selectPosSet.iterator();
                while (iterator.hasNext()) {
                    Integer next = iterator.next();
                    String tagId = dataList.get(next).getId();
                    selectedTagIds.add(tagId);
                }
                tags = GlobalHelper.listToString(selectedTagIds);
            }
        });
        mRatingBar.setOnRatingChangeListener(new MRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(int RatingCount) {
                getFlag(RatingCount);
            }
        });
        // Loads tags before the user touches the stars. For example, 5 sets the label to "very
        // satisfied" and requests level 2.
        getFlag(5);
    }

    /**
     * Maps a star count to a level: 1–2 gives 0 ("not satisfied"), 3 gives 1 ("satisfied") and 4–5
     * gives 2 ("very satisfied"). Any other count keeps flag 0 and leaves the label unchanged. The
     * tag list for the level is then requested.
     */
    private void getFlag(int i) {
        int flag = 0;
        switch (i) {
            case 1:
            case 2:
                flag = 0;
                tvRating.setText("不满意");
                break;
            case 3:
                flag = 1;
                tvRating.setText("满意");
                break;
            case 4:
            case 5:
                flag = 2;
                tvRating.setText("非常满意");
                break;
        }
        // The request runs on the io scheduler and the result arrives on the main thread. A
        // request of an earlier rating is dropped, so its tags never replace these.
        if (tagSubscription != null) {
            tagSubscription.unsubscribe();
        }
        tagSubscription = NetWorkClient.getInstance().getCommentTagList(flag)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<CommentTagEntity>>(this) {
            @Override
            public void onNext(BaseListModel<CommentTagEntity> model) {
                super.onNext(model);
                // Only a code-0 reply replaces the tags, so a failed reply keeps both the old list
                // and the old selection.
                if (model != null && model.code == 0) {
                    // The new tags drop the old selection.
                    selectedTagIds.clear();
                    tags = null;
                    dataList.clear();
                    dataList.addAll(model.getList());
                    lableAdapter.notifyDataChanged();
                }
            }
        });
    }

    @OnClick({R.id.tv_post})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_post:
                if (!TextUtils.isEmpty(edtContent.getText().toString())) {
                    checkContent();
                }
                break;
            default:
                break;
        }

    }

    /**
     * Chains two requests on the io scheduler. The save request starts only when the check returns
     * code 0 and a true body. Otherwise the chain fails with "content contains sensitive words",
     * and onError shows that as a toast.
     */
    private void checkContent() {
        NetWorkClient.getInstance().sensitiveWordLibrary(edtContent.getText().toString())
                .flatMap(new Func1<BaseObjectModel<Boolean>, Observable<BaseObjectModel<Boolean>>>() {
                    @Override
                    public Observable<BaseObjectModel<Boolean>> call(BaseObjectModel<Boolean> booleanBaseObjectModel) {
                        if (booleanBaseObjectModel != null && booleanBaseObjectModel.code == 0 && booleanBaseObjectModel.body) {
                            // The doctor and record ids come from the launching intent's extras
                            // under "docterId" and "dataId". The score is the rating bar's
                            // progress.
                            return NetWorkClient.getInstance().saveComment(UserManager.getIns().getUser().getId(),
                                    getIntent().getExtras().getString("docterId"),
                                    edtContent.getText().toString(),
                                    mRatingBar.getProgress(),
                                    getIntent().getExtras().getString("dataId"),
                                    tags);

                        } else {
                            return Observable.error(new Throwable("内容含有敏感词"));
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseModel>(this) {
            @Override
            public void onNext(BaseModel model) {
                super.onNext(model);
                if (model != null && model.code == 0) {
                    // Other parts of the app subscribed to RxBus can react to this string before
                    // the screen toasts "evaluation succeeded" and closes.
                    RxBus.getInstance().post("evulate_suc");
                    EvaluateActivity.this.showToast("评价成功");
                    EvaluateActivity.this.finish();

                }
            }

            @Override
            public void onError(Throwable ex) {
                super.onError(ex);
                EvaluateActivity.this.showToast(ex.getMessage());
            }
        });


    }

    /**
     * Makes the same save request and handles success the same way as checkContent's second step,
     * but without the sensitive-word check first.
     */
    private void sumbitData() {
        NetWorkClient.getInstance().saveComment(UserManager.getIns().getUser().getId(),
                getIntent().getExtras().getString("docterId"),
                edtContent.getText().toString(),
                mRatingBar.getProgress(),
                getIntent().getExtras().getString("dataId"),
                tags
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseModel>(this) {
            @Override
            public void onNext(BaseModel model) {
                super.onNext(model);
                if (model != null && model.code == 0) {
                    RxBus.getInstance().post("evulate_suc");
                    EvaluateActivity.this.showToast("评价成功");
                    EvaluateActivity.this.finish();

                }
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_evaluate;
    }
}
