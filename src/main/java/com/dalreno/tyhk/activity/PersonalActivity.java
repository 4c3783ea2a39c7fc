/*
 * Shows the signed-in user's cached profile and lets the user replace the avatar; name, gender,
 * birthday and education are only displayed. Picking or shooting an image comes back through
 * onActivityResult, which hands the paths to compressImages. Once compression succeeds,
 * findUploadUrl asks for an upload base URL and submitImage posts the files there. The first
 * uploaded image is shown and its source path is kept in avatarPath, the one piece of state
 * linking upload to save. Saving sends avatarPath through profileUpdate, then getInfo re-reads the
 * profile, caches it and posts "REFRESH_PROFILE" on RxBus.
 */
package com.dalreno.tyhk.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人信息页面 ：
 * 备注：提交操作只更新头像
 */

public class PersonalActivity extends MyBaseActivity {


    /**
     * The generated PersonalActivity_ViewBinding assigns these fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.next_iv)
    ImageView nextIv;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.name_TextView)
    TextView nameTextView;
    @BindView(R.id.name_Layout)
    RelativeLayout nameLayout;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_iv)
    ImageView sexIv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_Layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.address_Layout)
    RelativeLayout addressLayout;
    @BindView(R.id.avatar_Layout)
    RelativeLayout avatarLayout;
    @BindView(R.id.education_tv)
    TextView educationTv;
    /**
     * Date wheel picker, built once in initCustomTimePicker with only year, month and day columns.
     */
    private TimePickerView pvCustomTime;
    /**
     * Source path of the most recently uploaded avatar, set only in submitImage's success
     * callback; empty or null means no new avatar, so saving closes the screen without a network
     * call.
     */
    private String avatarPath;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_personal;
    }


    @Override
    protected void initView() {
        initCustomTimePicker();
        setPersonView();
    }

    /**
     * One handler serves every bound clickable row; tv_save and tv_save_2 run identical logic.
     */
    @OnClick({R.id.tv_back, R.id.tv_save, R.id.birthday_Layout, R.id.address_Layout, R.id.avatar_Layout, R.id.life_Layout, R.id.card_Layout, R.id.tv_save_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_save:
                // With a pending avatar the screen stays open while profileUpdate runs, and the
                // success toast comes from its callback; with nothing pending there is nothing to
                // send, so the screen closes at once.
                if (!TextUtils.isEmpty(avatarPath))
                    profileUpdate(avatarPath);
                else {
                    showToast("保存成功");
                    finish();
                }

                break;
            case R.id.address_Layout:
                startActivity(new Intent(PersonalActivity.this, AddressActivity.class).putExtra("isOrder", 0));
                break;
            case R.id.avatar_Layout:
                GlobalHelper.chooseImages(this, this, 1);
                break;
            case R.id.life_Layout:
                // Both rows open the same UpLoadPhotoActivity and differ only in the "tag" extra,
                // 1 for this row and 2 for the card row.
                Bundle bundle = new Bundle();
                bundle.putInt("tag", 1);
                startActivity(UpLoadPhotoActivity.class, bundle);
                break;
            case R.id.card_Layout:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("tag", 2);
                startActivity(UpLoadPhotoActivity.class, bundle1);
                break;
            case R.id.tv_save_2:
                if (!TextUtils.isEmpty(avatarPath))
                    profileUpdate(avatarPath);
                else {
                    showToast("保存成功");
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come after the content view exists, because each required lookup in the
        // binding throws when its id is absent.
        ButterKnife.bind(this);

    }


    private void setPersonView() {
        // Assumes a cached user is present; each field below is read from it.
        LoginEntity user = UserManager.getIns().getUser();
        LoadImageUtils.loadCircleImage(this, UserManager.getIns().getUser().getAvatar(), ivAvatar);
        nameTextView.setText(UserManager.getIns().getUser().getName());

        // Gender 0 maps to 男 and 1 to 女, each with its icon; any other value hides the icon and
        // leaves the label's text as it is.
        switch (user.getGender()) {
            case 0:
                sexTv.setText("男");
                sexIv.setImageResource(R.mipmap.ic_man);
                sexIv.setVisibility(View.VISIBLE);
                break;
            case 1:
                sexTv.setText("女");
                sexIv.setImageResource(R.mipmap.ic_woman);
                sexIv.setVisibility(View.VISIBLE);
                break;

            default:
                sexIv.setVisibility(View.GONE);
                break;
        }

        // Takes the date part before the first space and splits it on "-", so "1990-05-12
        // 00:00:00" becomes 1990年05月12日; a value with fewer than three dash-separated parts would
        // throw on the index.
        if (!TextUtils.isEmpty(user.getBirthday())) {
            String birthdayStr = user.getBirthday();
            String[] arrays = birthdayStr.split(" ")[0].split("-");
            String birthdayAll = arrays[0] + "年" + arrays[1] + "月" + arrays[2] + "日";
            birthdayTv.setText(birthdayAll);
        }
        if (!TextUtils.isEmpty(user.getEducation())) {
            educationTv.setText(user.getEducation());
        }
    }


    /**
     * 結果回调处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the avatar and avatarPath stay unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 100:
                    // 本地相册
                    ArrayList<String> selectedImages = data.getStringArrayListExtra("select_result");
                    if (null == selectedImages || selectedImages.size() == 0) {
                        showToast("获取图片失败");
                        return;
                    }
                    compressImages(selectedImages);

                    break;
                case 101:
                    // 相机
                    String realFilePath = CameraUtil.getRealFilePath();
                    if (TextUtils.isEmpty(realFilePath)) {
                        showToast("获取图片失败");
                        return;
                    }
                    List<String> list = new ArrayList<>();
                    list.add(realFilePath);
                    compressImages(list);

                    break;

            }
        }
    }


    /**
     * 图片压缩
     */
    public void compressImages(List<String> selectedImages) {
        // Arguments mark the dialog indeterminate and not cancelable, so the user can't dismiss it
        // while compression runs.
        final ProgressDialog dialog = ProgressDialog.show(PersonalActivity.this,
                "", "图片压缩中...", true, false);
        ImageCompressUtils compressUtils = new ImageCompressUtils();
        compressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String filePath) {  //单张图片压缩成功

                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> imgList) {
                dialog.dismiss();
                // Upload starts only after the whole batch has compressed.
                findUploadUrl(imgList);
            }

            @Override
            public void onError() {
                // On failure nothing is uploaded and avatarPath keeps its previous value.
                showToast("图片压缩失败，请重试");
                dialog.dismiss();
            }
        });

        compressUtils.compressImages(this, selectedImages);
    }


    /**
     * 批量图片上传
     */
    private void findUploadUrl(List<String> selectedImages) {
        // The network call runs on the io scheduler and results arrive on the main thread, so the
        // callback can go straight on to submitImage.
        NetWorkClient.getInstance().findUploadUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> m) {
                        super.onNext(m);
                        // 返回的地址后拼接上传路径
                        if (m.getObject() != null) {
                            // Appends the fixed suffix to the returned base: a base X gives
                            // X/upload/images. A null object ends the chain silently.
                            submitImage(selectedImages, m.getObject() + "/upload/images");
                        }

                    }
                });
    }

    // 上传结果只取第一张作为头像
    private void submitImage(List<String> selectedImages, String updateUrl) {

        List<RequestBody> files = new ArrayList<>();
        List<RequestBody> fileNames = new ArrayList<>();
        // A null or empty list returns before any request is made.
        if (selectedImages == null || selectedImages.isEmpty() || selectedImages.size() <= 0) {
            return;
        }

        for (String imgSrc : selectedImages) {
            File file = new File(imgSrc);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
            RequestBody fileNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), "file");
            files.add(fileBody);
            fileNames.add(fileNameBody);
        }

        NetWorkClient.getInstance().submitImage(updateUrl, files, fileNames)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(this) {
                    @Override
                    public void onNext(BaseListModel<UploadImageEntity> model) {
                        super.onNext(model);
                        // Only the first returned entity is used; backslashes in its full URL
                        // become forward slashes, e.g. a\b.jpg becomes a/b.jpg, before loading it
                        // into the avatar view.
                        if (model.getList() != null && model.getList().size() > 0) {
                            UploadImageEntity entity = model.getList().get(0);
                            Log.e(TAG, "onNext: " + entity.getFullUrl());
                            LoadImageUtils.loadCircleImage(PersonalActivity.this,
                                    entity.getFullUrl().replace("\\","/"), ivAvatar);
                            // Stores the source path rather than the full URL, and this is the
                            // value profileUpdate later sends.
                            avatarPath = entity.getSourcePath();

                        }
                    }
                });
    }


    /**
     * 修改个人信息
     */
    private void profileUpdate(String path) {
        // Sends the cached user id with the new avatar path; only a response code of 0 shows the
        // toast and starts the refresh.
        NetWorkClient.getInstance().profileUpdate(UserManager.getIns().getUser().getId(), path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel m) {
                        super.onNext(m);
                        if (m != null && m.code == 0) {
                            showToast("保存成功");
                            getInfo();
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        // Re-reads the profile after a successful update so that the cached user and token match
        // the server.
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Logged after the base subscriber's own error handling; the cached user
                        // is left unchanged.
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> m) {
                        super.onNext(m);
                        // Caches user and token before posting "REFRESH_PROFILE", so that
                        // subscribers reacting to the event read the new data.
                        if (m.getObject() != null) {
                            LoginEntity login = m.getObject();
                            UserManager.getIns().saveUserInfo(login);
                            UserManager.getIns().saveToken(login.getToken());
                            RxBus.getInstance().post("REFRESH_PROFILE");
                        }
                    }
                });
    }

    private void initCustomTimePicker() {
        // The picker opens on the current time and is limited to the range between startDate and
        // endDate; Calendar counts months from zero, so each month argument is one less than the
        // calendar month.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2014, 1, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2027, 2, 28);
        //时间选择器 ，自定义布局
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
            }
        })
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {
                    }
                })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.dialog_time_filter_view, new CustomListener() {
                    @Override
                    public void customLayout(View v) {

                    }
                })
                .isDialog(true)
                .setOutSideCancelable(false)
                .setContentTextSize(25)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "")
                .setLineSpacingMultiplier(0f)
                .setTextXOffset(0, 0, 0, 0, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.color_009771))
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
    }

}
