/*
 * Replaces one of the user's images, chosen by the int extra tag: 1 for the life photo and 2 for
 * the visit card. The current image is preloaded from UserManager. Tapping the image opens
 * GlobalHelper.chooseImages, and the pick returns in onActivityResult as a gallery list (100) or a
 * camera file (101). The picked image is compressed, then uploaded in two calls: one fetches the
 * upload host and the other posts multipart parts. A successful upload stores the returned source
 * path and enables send. Sending updates the member record, reloads the profile into UserManager,
 * posts REFRESH_PROFILE and closes. Each step starts only from the previous step's callback.
 */
package com.dalreno.tyhk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.CameraUtil;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.utils.compress.ImageCompressUtils;
import com.dalreno.tyhk.utils.compress.ImageOnCompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传生活照、就诊卡
 */
public class UpLoadPhotoActivity extends MyBaseActivity {


    @BindView(R.id.mImageView)
    ImageView mImageView;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Chooses which user image is shown and later updated; initView reads it from the intent,
     * defaulting to 1.
     */
    private int tag = 1;//1,上传生活照，2：上传就诊卡
    /**
     * Set only by a successful upload in submitImage; sendData submits this value.
     */
    private String imgPath;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_up_load;
    }

    @Override
    protected void initView() {
        // Values other than 1 and 2 skip the switch, leaving the image, title and hint as the
        // layout defines them.
        tag = getIntent().getIntExtra("tag", 1);
        switch (tag) {
            case 1:
                //生活照
                LoadImageUtils.loadImage(this, UserManager.getIns().getUser().getLifePhoto(), mImageView,R.mipmap.ic_bg);
                tvTitle.setText("生活照");
                tvHint.setText("请上传您近期的生活照");
                break;
            case 2:
                //就诊卡正面
                LoadImageUtils.loadImage(this, UserManager.getIns().getUser().getCardImage(), mImageView,R.mipmap.ic_bg_2);
                tvTitle.setText("就诊卡");
                tvHint.setText("请上传就诊卡正面照");
                break;
        }
    }

    @OnClick({R.id.tv_back, R.id.mImageView, R.id.tv_send})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send://发送
                // Sends whatever imgPath holds at click time.
                sendData(imgPath);
                break;
            case R.id.mImageView://选择照片
                GlobalHelper.chooseImages(this, this, 1);
                break;
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here silently.
        if (resultCode == RESULT_OK) {
            List<String> result;
            // Both request codes end in compressImages, so gallery and camera picks share the same
            // compress-and-upload path.
            switch (requestCode) {
                case 100://相册选择
                    // The gallery result list is read from select_result; a missing or empty list
                    // shows the failure toast instead of compressing.
                    ArrayList<String> images = data.getStringArrayListExtra("select_result");
                    if (images == null || images.size() == 0) {
                        showToast("获取图片失败");
                    } else {//选择图片不为空
                        result = images;
                        compressImages(result);
                    }
                    break;
                case 101://拍照
                    // The camera result is read back from CameraUtil rather than the intent and
                    // wrapped in a one-item list.
                    String cameraPath = CameraUtil.getRealFilePath();
                    if (!TextUtils.isEmpty(cameraPath)) {
                        result = new ArrayList<>();
                        result.add(cameraPath);
                        compressImages(result);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
            }
        }
    }

    /*--------------------------------------------- 压缩图片，批量压缩 ---------------------------------------------*/
    public void compressImages(List<String> result) {
        // The progress dialog is indeterminate and not cancelable, so the user waits through
        // compression; the success and error callbacks all dismiss it.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "图片压缩中...", true, false);
        ImageCompressUtils imageCompressUtils = new ImageCompressUtils();
        imageCompressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String paths) {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> paths) {
                dialog.dismiss();
                findUploadUrl(paths);
            }

            @Override
            public void onError() {
                // On failure nothing is uploaded and imgPath keeps its previous value.
                showToast("图片压缩失败，请重试");
                dialog.dismiss();
            }
        });
        imageCompressUtils.compressImages(this, result);
    }


    /*--------------------------------------------- 文件上传 ---------------------------------------------*/

    /**
     * 获取上传路径
     */
    private void findUploadUrl(final List<String> paths) {
        // The upload host comes from the server on each upload, and the images path is appended to
        // it, e.g. a returned host H gives H/upload/images.
        NetWorkClient.getInstance().findUploadUrl().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> model) {
                        super.onNext(model);
                        // A reply without a host stops the flow here with no message.
                        if (model.getObject() != null) {
                            submitImage(paths, model.getObject() + "/upload/images");
                        }
                    }
                });
    }

    private void submitImage(List<String> paths, String url) {

        // The two lists are parallel: the part at each index pairs a file body with the fixed name
        // file.
        List<RequestBody> fileList = new ArrayList<>();
        List<RequestBody> nameList = new ArrayList<>();
        RequestBody ficeBody;
        RequestBody nameBody;
        // Null or empty paths send no request at all.
        if (paths != null && !paths.isEmpty()) {
            if (paths.size() > 0) {
                for (String path : paths) {
                    File file = new File(path);
                    ficeBody = RequestBody.create(MediaType.parse("image/*"), file);
                    nameBody = RequestBody.create(MediaType.parse("multipart/form-data"), "file");
                    fileList.add(ficeBody);
                    nameList.add(nameBody);
                }
                // Only the first entry of the reply is used, so with several paths just one result
                // reaches the screen.
                NetWorkClient.getInstance().submitImage(url, fileList, nameList).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(this) {
                    @Override
                    public void onNext(BaseListModel<UploadImageEntity> model) {
                        super.onNext(model);
                        if (model.getList() != null) {
                            if (model.getList().size() > 0) {
                                UploadImageEntity entity = model.getList().get(0);
                                Log.e(TAG, "onNext: " + entity.getFullUrl());
                                // Backslashes in the returned URL become forward slashes before
                                // display, e.g. a\b.jpg turns into a/b.jpg.
                                imgPath = entity.getFullUrl().replace("\\", "/");
                                LoadImageUtils.loadCircleImage(UpLoadPhotoActivity.this, entity.getFullUrl().replace("\\", "/"), mImageView);
                                // Sending becomes possible only once an upload has returned at
                                // least one entry.
                                tvSend.setEnabled(true);
                                // imgPath ends up holding the source path, replacing the display
                                // URL assigned just above; this source path is what sendData
                                // submits.
                                imgPath = entity.getSourcePath();
                            }
                        }
                    }
                });
            }
        }
    }

    /*--------------------------------------------- 网络请求 ---------------------------------------------*/

    /**
     * 修改生活照/就诊卡
     */
    private void sendData(String img) {

        Observable<BaseModel> observable = null;

        // tag picks which of the two image arguments carries the path, and the other is null, e.g.
        // tag 2 sends the id, null, then the path.
        if (tag == 1) {
            observable = NetWorkClient.getInstance().updateMemberInfo(UserManager.getIns().getUser().getId(), img, null);
        } else if (tag == 2) {
            observable = NetWorkClient.getInstance().updateMemberInfo(UserManager.getIns().getUser().getId(), null, img);

        }
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Only code 0 leads to the profile reload; any other reply leaves the
                        // screen open.
                        if (model != null && model.code == 0) {
                            getInfo();
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        // Reloads the profile after the change and stores both the returned user and its token, so
        // UserManager holds the new image before the event goes out.
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(UpLoadPhotoActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The error is logged after BaseSubscriber's own handling, and the screen
                        // stays open.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> model) {
                        super.onNext(model);
                        if (model.getObject() != null) {
                            LoginEntity loginEntity = model.getObject();
                            UserManager.getIns().saveUserInfo(loginEntity);
                            UserManager.getIns().saveToken(loginEntity.getToken());
                            // Listeners of REFRESH_PROFILE redraw from UserManager, which already
                            // holds the new data; the screen closes only after this.
                            RxBus.getInstance().post("REFRESH_PROFILE");
                            finish();
                        }
                    }
                });
    }


}
