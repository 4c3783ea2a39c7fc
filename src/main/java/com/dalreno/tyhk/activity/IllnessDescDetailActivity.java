/*
 * Lets the user create, edit or delete one illness description with attached images. initView
 * reads caseType from the intent (0 new, 1 edit from a parcelled bean, 2 new prefilled from the
 * app-wide draft text plus the clipboard), then fills the text box and imagePaths and builds the
 * image grid. Photos returned to onActivityResult are compressed, the upload host is fetched, and
 * the files are uploaded. The server paths that come back are appended to imagePaths, which the
 * grid, the enable check and the save request all read. A successful save or delete posts an RxBus
 * event string and finishes the activity.
 */
package com.dalreno.tyhk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.adapter.AddImageAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.IllnessDescEntity;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.CameraUtil;
import com.dalreno.tyhk.utils.EditUtils;
import com.dalreno.tyhk.widget.GridDividerItemDecoration;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.utils.compress.ImageCompressUtils;
import com.dalreno.tyhk.utils.compress.ImageOnCompressListener;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 疾病描述详情
 */

public class IllnessDescDetailActivity extends MyBaseActivity {
    @BindView(R.id.desc_EditText)
    EditText descEditText;
    @BindView(R.id.add_Image_RecyclerView)
    RecyclerView addImageRecyclerView;
    @BindView(R.id.sure_TextView)
    TextView sureTextView;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Defaults to -1 when the extra is missing; then the title switch and the confirm-click switch
     * both match no case, so the confirm button sends nothing.
     */
    private int caseType;//类型 0.新增 1.修改
    /**
     * Only loaded when caseType is 1; deleteItem does nothing while it is null.
     */
    private IllnessDescEntity.IllnessDescDetailBean databean;
    private AddImageAdapter addImageAdapter;
    /**
     * Holds server-side image paths without the host prefix: setImageAdapter adds the prefix only
     * for display, and the save request sends these raw paths joined by GlobalHelper.listToString.
     */
    private List<String> imagePaths;
    /**
     * Joined copy of imagePaths used by judgeEnble; it is set only after an upload or a removal,
     * not from images loaded in initView.
     */
    private String imagesStr;
    private ArrayList<String> addPicList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_illness_desc_detail;
    }

    @Override
    protected void initView() {
        caseType = getIntent().getIntExtra("caseType", -1);

        EditUtils.setEtEmojiFilter(descEditText);
        imagePaths = new ArrayList<>();
        addPicList = new ArrayList<>();
        if (caseType == 1) {
            databean = getIntent().getExtras().getParcelable("dataBean");
            if (databean != null) {
                descEditText.setText(databean.getIllnessDescription());
                if (!TextUtils.isEmpty(databean.getSickImage())) {
                    // The stored image field is comma-separated, so "a.jpg,b.jpg" becomes two
                    // entries, in the same order the grid shows them.
                    imagePaths.addAll(Arrays.asList(databean.getSickImage().split(",")));
                }
            }
        }

        // Three columns; returning false from canScrollVertically stops the grid from scrolling on
        // its own inside the page.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mGridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        addImageRecyclerView.setLayoutManager(mGridLayoutManager);

        GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(50, getResources().getColor(R.color.W));
        addImageRecyclerView.addItemDecoration(itemDecoration);

        switch (caseType) {
            case 0:
                tvTitle.setText("添加病情描述");
                tvDelete.setVisibility(View.GONE);
                break;
            case 1:
                tvTitle.setText("编辑病情描述");
                tvDelete.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvTitle.setText("添加病情描述");
                tvDelete.setVisibility(View.GONE);
                // With an empty draft the text is just the clipboard; otherwise the draft, a
                // newline, then the clipboard, e.g. draft "cough" and clipboard "fever" give
                // "cough\nfever".
                if (TextUtils.isEmpty(TyhkApp.getInstance().getIllnessDesc())) {
                    descEditText.setText(GlobalHelper.clipboardPasteText(this));
                } else {
                    descEditText.setText(TyhkApp.getInstance().getIllnessDesc() + "\n" + GlobalHelper.clipboardPasteText(this));
                }
                // The cursor moves to the end, and the trimmed result is stored back as the draft,
                // so the next entry in this mode appends to it.
                descEditText.setSelection(descEditText.getText().toString().length());
                TyhkApp.getInstance().setIllnessDesc(descEditText.getText().toString().trim());
                break;
        }

        // Re-evaluates the confirm button after every edit, since its enabled state depends on the
        // text.
        descEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                sureTextView.setEnabled(judgeEnble());
            }
        });

        setImageAdapter(imagePaths);
    }

    /**
     * False only when the text is empty and imagesStr is null or empty; the text is not trimmed,
     * so a lone space still enables saving.
     */
    private boolean judgeEnble() {
        return !(String.valueOf(descEditText.getText()).length() == 0 && TextUtils.isEmpty(imagesStr));
    }

    @OnClick({R.id.tv_back, R.id.sure_TextView, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.sure_TextView:
                switch (caseType) {
                    case 0:
                    case 2:
                        // New records (modes 0 and 2) send a null id, while edit sends the loaded
                        // record's id; both send the trimmed text.
                        saveOrUpdateMemberMedicalHistory(null, descEditText.getText().toString().trim());
                        break;
                    case 1:
                        saveOrUpdateMemberMedicalHistory(databean.getId(), descEditText.getText().toString().trim());
                        break;
                }
                break;
            case R.id.tv_delete:
                showDeleteDialog();
                break;
        }
    }

    /**
     * Rebuilds a display list of full URLs (image base path + stored path) and replaces the whole
     * adapter on every call instead of updating it in place.
     */
    private void setImageAdapter(List<String> imagePaths) {
        List<String> list = new ArrayList<>();
        if (imagePaths != null && imagePaths.size() > 0) {
            for (int i = 0; i < imagePaths.size(); i++) {
                list.add(TyhkApp.getInstance().getImagePath() + imagePaths.get(i));
            }
        }
        addImageAdapter = new AddImageAdapter(this, this, list, 0, 6);
        addImageRecyclerView.setAdapter(addImageAdapter);
        addImageAdapter.setonChoose(new AddImageAdapter.OnCallBack() {

            @Override
            public void onChoose(View view, int position, int flag) {
                // Flag 1 means remove; position indexes imagePaths directly because the display
                // list was built from it in the same order, and the grid, imagesStr and button
                // state are then refreshed in that order.
                if (flag == 1) {
                    IllnessDescDetailActivity.this.imagePaths.remove(position);
                    setImageAdapter(IllnessDescDetailActivity.this.imagePaths);
                    imagesStr = GlobalHelper.listToString(IllnessDescDetailActivity.this.imagePaths);
                    sureTextView.setEnabled(judgeEnble());
                }
            }
        });
    }

    /**
     * Request 101 reads the captured photo's path from CameraUtil, and request 100 reads the
     * picker's "select_result" list; both go through compressImages, and an empty result only
     * shows a toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> selectList = new ArrayList<>();
            switch (requestCode) {
                case 101:
                    String photoPath = CameraUtil.getRealFilePath();
                    if (!TextUtils.isEmpty(photoPath)) {
                        selectList.add(photoPath);
                        compressImages(selectList);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
                case 100:
                    ArrayList<String> selectListRes = data.getStringArrayListExtra("select_result");
                    if (selectListRes != null && selectListRes.size() != 0) {
                        compressImages(selectListRes);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
            }
        }
    }

    /**
     * Shows a progress dialog that can't be cancelled while ImageCompressUtils runs; only the
     * list-form success continues to findUploadUrl, while the single-path success and the error
     * just close the dialog.
     */
    public void compressImages(List<String> paths) {
        final ProgressDialog dialog = ProgressDialog.show(this, "", "图片压缩中...", true, false);
        ImageCompressUtils imageCompress = new ImageCompressUtils();
        imageCompress.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String s) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> list) {
                dialog.dismiss();
                findUploadUrl(list);
            }

            @Override
            public void onError() {
                showToast("图片压缩失败，请重试");
                dialog.dismiss();
            }
        });
        imageCompress.compressImages(this, paths);
    }

    /**
     * 获取图片上传地址
     */
    private void findUploadUrl(List<String> paths) {
        // Network work runs on the io scheduler and the result is handled on the main thread; the
        // upload URL is the returned host plus "/upload/images", and a null host means nothing is
        // uploaded.
        NetWorkClient.getInstance().findUploadUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> objectBaseEntity) {
                        super.onNext(objectBaseEntity);
                        if (objectBaseEntity.getObject() != null) {
                            submitImage(paths, objectBaseEntity.getObject() + "/upload/images");
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    private void submitImage(List<String> paths, String url) {
        // A null or empty list sends no request.
        if (paths != null && !paths.isEmpty() && paths.size() > 0) {
            ArrayList<MultipartBody.Part> parts = new ArrayList<>();
            // Every file goes in its own multipart part under the form field "file", keeping its
            // original file name.
            RequestBody name = RequestBody.create(MediaType.parse("multipart/form-data"), "file");
            for (String path : paths) {
                File file = new File(path);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
                parts.add(body);
            }

            NetWorkClient.getInstance().upLoadFiels(url, name, parts)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(this) {
                        @Override
                        public void onNext(BaseListModel<UploadImageEntity> listBaseEntity) {
                            super.onNext(listBaseEntity);
                            if (listBaseEntity.getList() != null && listBaseEntity.getList().size() > 0) {
                                for (int i = 0; i < listBaseEntity.getList().size(); i++) {
                                    // Backslashes in returned paths become forward slashes, e.g.
                                    // "img\\a.jpg" becomes "img/a.jpg"; new paths go after the
                                    // existing ones.
                                    imagePaths.add(listBaseEntity.getList().get(i).getSourcePath().replace("\\", "/"));
                                }
                                setImageAdapter(imagePaths);
                                imagesStr = GlobalHelper.listToString(imagePaths);
                                sureTextView.setEnabled(judgeEnble());
                            }
                        }
                    });
        }
    }

    /**
     * 新增、编辑病情描述
     */
    private void saveOrUpdateMemberMedicalHistory(String medicalHistoryId, String illnessDescription) {
        // The owner id comes from the logged-in user, and the images are sent as imagePaths joined
        // with GlobalHelper.listToString.
        NetWorkClient.getInstance().saveOrUpdateMemberMedicalHistory(medicalHistoryId,
                UserManager.getIns().getUser().getId(), illnessDescription, GlobalHelper.listToString(imagePaths))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel baseEntity) {
                        super.onNext(baseEntity);
                        // Clearing the draft means the next mode-2 entry starts from the clipboard
                        // alone; the "modify_IllnessDesc" post lets RxBus subscribers refresh
                        // before this screen closes.
                        TyhkApp.getInstance().setIllnessDesc("");
                        RxBus.getInstance().post("modify_IllnessDesc");
                        finish();
                    }
                });
    }

    /**
     * Deletion runs only when the dialog reports which == 1; any other button just closes it.
     */
    private void showDeleteDialog() {
        TipsDialog tipsDialog = new TipsDialog(this, this.getWindowManager(), "删除确认", "确认删除吗？", "取消", "确定");
        tipsDialog.show();
        tipsDialog.onClickListener(new TipsDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View v, int which) {
                if (which == 1) {
                    deleteItem();
                }
            }
        });
    }

    /**
     * Only a response code of 0 counts as success; it posts "delete_IllnessDesc" and closes the
     * screen, and any other code shows a failure toast and keeps the screen open.
     */
    private void deleteItem() {
        if (databean != null) {
            NetWorkClient.getInstance().deleteMemberMedicalHistory(databean.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseModel>(this) {
                        @Override
                        public void onNext(BaseModel baseEntity) {
                            super.onNext(baseEntity);
                            if (baseEntity.code == 0) {
                                showToast("删除成功");
                                RxBus.getInstance().post("delete_IllnessDesc");
                                finish();
                            } else {
                                showToast("删除失败");
                            }
                        }
                    });
        }
    }
}
