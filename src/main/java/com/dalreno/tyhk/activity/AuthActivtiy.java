/*
 * Runs a three-step member verification form: personal details (name, gender, birthday, education,
 * illness tags), then a life photo, then an ID card photo. The int status tracks the step, and
 * each step is shown by toggling the visibility of three layouts. Each detail input stores its
 * value in a field and calls infoNextEnabled, which gates the first Next button. Photos pass
 * through onActivityResult, compressImages, findUploadUrl and submitImage, and the shared
 * imageType decides which slot the uploaded path fills. Card Next calls memeberAuth. Success
 * refreshes the user through getInfo(1) and opens the success screen; failure saves the entered
 * data as auth history, which a later launch with authStatus 1 restores straight into step 3.
 */
package com.dalreno.tyhk.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.IllnessLabelAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.AuthHistoryEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.MedicalTagEntity;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.CameraUtil;
import com.dalreno.tyhk.utils.EditUtils;
import com.dalreno.tyhk.widget.GridDividerItemDecoration;
import com.dalreno.tyhk.utils.LoadImageUtils;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.utils.compress.ImageCompressUtils;
import com.dalreno.tyhk.utils.compress.ImageOnCompressListener;
import com.dalreno.tyhk.widget.dialog.ChooseSexDialog;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AuthActivtiy extends MyBaseActivity {

    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.auth_title_iv)
    ImageView authTitleIv;
    @BindView(R.id.last_step_tv)
    TextView lastStepTv;
    @BindView(R.id.card_ImageView)
    ImageView cardImageView;
    @BindView(R.id.add_life_pic_Layout)
    LinearLayout addLifePicLayout;
    @BindView(R.id.card_pic_Layout)
    RelativeLayout cardPicLayout;
    @BindView(R.id.card_next_tv)
    TextView cardNextTv;
    @BindView(R.id.life_ImageView)
    ImageView lifeImageView;
    @BindView(R.id.add_card_pic_Layout)
    LinearLayout addCardPicLayout;
    @BindView(R.id.life_pic_Layout)
    RelativeLayout lifePicLayout;
    @BindView(R.id.life_next_tv)
    TextView lifeNextTv;
    @BindView(R.id.name_EditText)
    EditText nameEditText;
    @BindView(R.id.sex_ImageView)
    ImageView sexImageView;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sex_Layout)
    RelativeLayout sexLayout;
    @BindView(R.id.birthday_iv)
    ImageView birthdayIv;
    @BindView(R.id.birthday_tv)
    TextView birthdayTv;
    @BindView(R.id.birthday_Layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.education_tv)
    TextView educationTv;
    @BindView(R.id.education_iv)
    ImageView educationIv;
    @BindView(R.id.education_Layout)
    RelativeLayout educationLayout;
    @BindView(R.id.info_next_tv)
    TextView infoNextTv;
    @BindView(R.id.info_Layout)
    RelativeLayout infoLayout;
    @BindView(R.id.label_RecyclerView)
    RecyclerView labelRecyclerView;
    /**
     * Built once by initCustomTimePicker in initView; the birthday row calls show() on it without
     * a null check, so it relies on initView having run.
     */
    private TimePickerView pvCustomTime;
    /**
     * Stays null until getEducation returns a non-empty list, which is why the education row
     * checks for null before showing it.
     */
    private OptionsPickerView pvOptions;
    private ChooseSexDialog chooseSexDialog;
    /**
     * Current step: 1 details, 2 life photo, 3 ID card. last_step_tv reads it to go back one step,
     * and the re-auth path sets it straight to 3.
     */
    private int status = 1;
    private IllnessLabelAdapter illnessLabelAdapter;
    /**
     * Holds whatever IllnessLabelAdapter.getTag() returned on the last tap and is sent as is; the
     * restore path splits a saved value on commas to preselect labels.
     */
    private String tagName;
    private String education;
    /**
     * Stored as yyyy-MM-dd for the request, while birthdayTv shows the yyyy年MM月dd日 form.
     */
    private String birthday;
    /**
     * Boxed so that null means no gender chosen yet, which keeps the first Next disabled; the sex
     * dialog stores position 0 for 男 and 1 for 女.
     */
    private Integer gender;
    private String name;
    /**
     * leftPhoto and imageUrl are the server source paths sent by memeberAuth. A null value means
     * that photo is missing and blocks card_next_tv. The full URLs are kept only for display and
     * for the saved history.
     */
    private String leftPhoto;
    private String fullLeftPhoto;
    private String imageUrl;
    private String fullImageUrl;
    /**
     * 1 for the life photo, 2 for the ID card; set when a photo slot is tapped and read when the
     * upload response arrives.
     */
    private int imageType;
    /**
     * 1 means re-authentication from saved history; any other value starts an empty form.
     */
    private int authStatus;

    @Override
    protected void initView() {
        // A missing extra gives 0, so the form starts empty at step 1.
        authStatus = getIntent().getIntExtra("authStatus", 0);
        // Three columns, with vertical scrolling turned off together with nested scrolling below,
        // so every label row is laid out in full inside the page rather than scrolling on its own.
        GridLayoutManager manager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);

        GridDividerItemDecoration decoration = new GridDividerItemDecoration(36,
                getResources().getColor(R.color.W));

        labelRecyclerView.setLayoutManager(manager);
        labelRecyclerView.addItemDecoration(decoration);
        labelRecyclerView.setNestedScrollingEnabled(false);
        labelRecyclerView.setHasFixedSize(true);
        //下一步按钮初始为不可选
        infoNextTv.setEnabled(false);
        lifeNextTv.setEnabled(false);
        cardNextTv.setEnabled(false);
        //姓名最多只能输入10位
        EditUtils.setEtEmojiFilter(nameEditText, 10);
        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-reads and trims the whole text on every edit, so a name of only spaces counts
                // as empty and keeps Next disabled.
                name = nameEditText.getText().toString().trim();
                infoNextEnabled(name, gender, birthday, education, tagName);
            }
        });

        // authStatus is set before these requests start because the tag callback reads it to
        // preselect saved tags; the responses arrive later, after the restore block below has run.
        getMedicalTag();
        initCustomTimePicker();
        getEducation();

        //重新认证时自动填充数据
        if (authStatus == 1) {
            // With authStatus 1 but no saved history, the screen shows a toast and closes.
            if (UserManager.getIns().getAuthHistory() != null){
                AuthHistoryEntity authHistory = UserManager.getIns().getAuthHistory();
                nameEditText.setText(authHistory.getName());
                // Only 0 and 1 change the sex views; any other saved value leaves them unchanged,
                // although gender is still restored below.
                switch (authHistory.getGender()){
                    case 0:
                        sexImageView.setImageResource(R.mipmap.ic_man);
                        sexTv.setText("男");
                        sexTv.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        sexImageView.setImageResource(R.mipmap.ic_woman);
                        sexTv.setText("女");
                        sexTv.setVisibility(View.VISIBLE);
                        break;
                }
                birthdayIv.setVisibility(View.GONE);
                birthdayTv.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(authHistory.getBirthday())){
                    // Expects a year-month-day string: "1990-05-12" becomes 1990年05月12日, the same
                    // display form ConverToString produces.
                    String[] ss = authHistory.getBirthday().split("-");
                    birthdayTv.setText(ss[0]+"年"+ss[1]+"月"+ss[2]+"日");
                }
                educationTv.setVisibility(View.VISIBLE);
                educationIv.setVisibility(View.GONE);
                educationTv.setText(authHistory.getEducation());

                addLifePicLayout.setVisibility(View.GONE);
                LoadImageUtils.loadImage(this,authHistory.getFullLeftPhoto(),lifeImageView);
                fullLeftPhoto = authHistory.getFullLeftPhoto();

                // The ID card photo is never restored: imageUrl is cleared and the add prompt is
                // shown, so a new card image must be uploaded before submitting, while the life
                // photo is kept.
                cardImageView.setImageResource(R.mipmap.ic_default_card);
                imageUrl = null;
                addCardPicLayout.setVisibility(View.VISIBLE);
                cardNextTv.setEnabled(false);

                // Restores the fields directly without calling infoNextEnabled, so the Next
                // buttons and their colours are set by hand below.
                tagName = authHistory.getTagName();
                leftPhoto = authHistory.getLeftPhoto();
                education = authHistory.getEducation();
                name = authHistory.getName();
                birthday = authHistory.getBirthday();
                gender = authHistory.getGender();

                infoNextTv.setEnabled(true);
                lifeNextTv.setEnabled(true);
                cardNextTv.setEnabled(false);

                infoNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                lifeNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                cardNextTv.setBackgroundColor(getResources().getColor(R.color.L));

                // Opens on step 3; last_step_tv can still walk back to steps 2 and 1.
                status = 3;
                authTitleIv.setImageResource(R.mipmap.auth_title_3);
                tvBack.setVisibility(View.GONE);
                lastStepTv.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                lifePicLayout.setVisibility(View.GONE);
                cardPicLayout.setVisibility(View.VISIBLE);
            }else {
            showToast("数据异常");
            finish();
        }
        }
    }

    /**
     * One handler serves every clickable view listed here, dispatched on the view id.
     */
    @OnClick({R.id.birthday_Layout, R.id.education_Layout, R.id.info_next_tv,
            R.id.life_ImageView, R.id.life_next_tv, R.id.tv_back, R.id.card_next_tv,R.id.card_ImageView,
            R.id.sex_Layout,R.id.last_step_tv,R.id.add_card_pic_Layout,
            R.id.add_life_pic_Layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //个人信息
            case R.id.birthday_Layout:
                pvCustomTime.show();
                break;
            case R.id.education_Layout:
                if (pvOptions != null) {
                    pvOptions.show();
                }
                break;
            // Moving to step 2 always re-reads the user's life photo. If one exists, it becomes
            // leftPhoto, the add prompt is hidden and step 2's Next is enabled.
            case R.id.info_next_tv:
                authTitleIv.setImageResource(R.mipmap.auth_title_2);
                status = 2;
                tvBack.setVisibility(View.GONE);
                lastStepTv.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                lifePicLayout.setVisibility(View.VISIBLE);
                cardPicLayout.setVisibility(View.GONE);

                //检查用户是否已有生活照
                if (!TextUtils.isEmpty(UserManager.getIns().getUser().getLifePhoto())){
                    // The life photo on the user profile, when present, becomes leftPhoto
                    // directly, so step 2 can be passed without uploading.
                    leftPhoto = UserManager.getIns().getUser().getLifePhoto();
                    addLifePicLayout.setVisibility(View.GONE);
                    LoadImageUtils.loadImage(this,leftPhoto,lifeImageView);
                    lifeNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                    lifeNextTv.setEnabled(true);
                }else {
                    // Without a profile photo, leftPhoto is cleared and lifeNextTv keeps its
                    // previous state, which is disabled on first entry and after going back.
                    addLifePicLayout.setVisibility(View.VISIBLE);
                    leftPhoto = null;
                }
                break;
            //生活照
            case R.id.add_life_pic_Layout:
            case R.id.life_ImageView:
                // Marks the life photo slot so submitImage's callback knows where the uploaded
                // path belongs.
                imageType = 1;
                GlobalHelper.chooseImages(this, this, 1);
                break;
            case R.id.life_next_tv:
                authTitleIv.setImageResource(R.mipmap.auth_title_3);
                status = 3;
                tvBack.setVisibility(View.GONE);
                lastStepTv.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                lifePicLayout.setVisibility(View.GONE);
                cardPicLayout.setVisibility(View.VISIBLE);

                //检查用户是否已有身份证照
                if (!TextUtils.isEmpty(UserManager.getIns().getUser().getCardImage())){
                    // Same handling as step 2, using the card image on the user profile.
                    imageUrl = UserManager.getIns().getUser().getCardImage();
                    addCardPicLayout.setVisibility(View.GONE);
                    LoadImageUtils.loadImage(this,imageUrl,cardImageView);
                    cardNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                    cardNextTv.setEnabled(true);
                }else {
                    addCardPicLayout.setVisibility(View.VISIBLE);
                    imageUrl = null;
                }
                break;
            //身份证照
            case R.id.add_card_pic_Layout:
            case R.id.card_ImageView:
                // Marks the ID card slot for the upload callback.
                imageType = 2;
                GlobalHelper.chooseImages(this, this, 1);
                break;
            case R.id.card_next_tv:
                // Both source paths must be set; otherwise the tap does nothing.
                if (leftPhoto != null && imageUrl != null) {
                    memeberAuth();
                }
                break;
            case R.id.sex_Layout:
                // A new dialog is built on each tap. Positions other than 0 and 1 are ignored, so
                // gender stays as it was.
                chooseSexDialog = new ChooseSexDialog(this, getWindowManager());
                chooseSexDialog.show();
                chooseSexDialog.setClickListener(new ChooseSexDialog.ClickListenerInterface() {
                    @Override
                    public void sexListener(int position) {
                        switch (position) {
                            case 0:
                                sexImageView.setImageResource(R.mipmap.ic_man);
                                sexTv.setText("男");
                                sexTv.setVisibility(View.VISIBLE);
                                gender = position;
                                infoNextEnabled(name, gender, birthday, education, tagName);
                                break;
                            case 1:
                                sexImageView.setImageResource(R.mipmap.ic_woman);
                                sexTv.setText("女");
                                sexTv.setVisibility(View.VISIBLE);
                                gender = position;
                                infoNextEnabled(name, gender, birthday, education, tagName);
                                break;
                        }
                    }
                });
                break;
            // tv_back is visible only on step 1 and closes the screen; on later steps last_step_tv
            // replaces it.
            case R.id.tv_back:
                finish();
                break;
            case R.id.last_step_tv:
                // Going back clears the photo of the step being left. From 2 to 1 leftPhoto is
                // cleared, and from 3 to 2 imageUrl is cleared. Moving forward again re-reads the
                // profile photo or asks for a new one. With status 1 nothing happens.
                switch (status){
                    case 2:
                        authTitleIv.setImageResource(R.mipmap.auth_title_1);
                        status = 1;
                        tvBack.setVisibility(View.VISIBLE);
                        lastStepTv.setVisibility(View.GONE);
                        infoLayout.setVisibility(View.VISIBLE);
                        lifePicLayout.setVisibility(View.GONE);
                        cardPicLayout.setVisibility(View.GONE);
                        leftPhoto = null;
                        addLifePicLayout.setVisibility(View.VISIBLE);
                        lifeImageView.setImageResource(R.mipmap.ic_default_pic);
                        lifeNextTv.setBackgroundColor(getResources().getColor(R.color.L));
                        lifeNextTv.setEnabled(false);
                        break;
                    case 3:
                        authTitleIv.setImageResource(R.mipmap.auth_title_2);
                        status = 2;
                        tvBack.setVisibility(View.GONE);
                        lastStepTv.setVisibility(View.VISIBLE);
                        infoLayout.setVisibility(View.GONE);
                        lifePicLayout.setVisibility(View.VISIBLE);
                        cardPicLayout.setVisibility(View.GONE);
                        imageUrl = null;
                        addCardPicLayout.setVisibility(View.VISIBLE);
                        cardImageView.setImageResource(R.mipmap.ic_default_card);
                        cardNextTv.setBackgroundColor(getResources().getColor(R.color.L));
                        cardNextTv.setEnabled(false);
                        break;
                }

                break;
        }
    }

    /**
     * 文化程度获取
     */
    private void getEducation() {
        // The request runs on the IO scheduler and its callback on the main thread, so the
        // callback may touch views; the other requests in this class use the same pattern.
        NetWorkClient.getInstance().getEducation()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<String>>(this) {
                    @Override
                    public void onNext(BaseListModel<String> baseEntity) {
                        super.onNext(baseEntity);
                        // A missing or empty list leaves pvOptions null, so education can't be
                        // chosen and step 1 stays disabled.
                        if (baseEntity.getList() != null && baseEntity.getList().size() > 0) {
                            final List<String> educationList = baseEntity.getList();
                            initOptionPicker(educationList);
                        }
                    }
                });
    }

    /**
     * 疾病标签获取
     */
    private void getMedicalTag() {
        // Uses the stored user's id, so the stored user must be non-null when this screen opens.
        NetWorkClient.getInstance().getMedicalTag(
                UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<MedicalTagEntity>>(this) {

                    @Override
                    public void onNext(BaseListModel<MedicalTagEntity> baseEntity) {
                        super.onNext(baseEntity);
                        if (baseEntity.getList() != null && baseEntity.getList().size() > 0) {
                            final List<MedicalTagEntity> dataList = baseEntity.getList();
                            List<String> checkedTagNames = new ArrayList<>();
                            // Labels are preselected only on re-auth with a non-empty saved tag
                            // string; for example "a,b" gives the list ["a", "b"].
                            if (authStatus == 1 && UserManager.getIns().getAuthHistory() != null
                                    && !TextUtils.isEmpty(UserManager.getIns().getAuthHistory().getTagName())){
                                String[] strings = UserManager.getIns().getAuthHistory().getTagName().split(",");
                                for (int i = 0;i < strings.length;i++){
                                    checkedTagNames.add(strings[i]);
                                }
                            }
                            // The adapter is rebuilt from each response and the tap listener is
                            // attached to that new instance.
                            illnessLabelAdapter = new IllnessLabelAdapter(AuthActivtiy.this,
                                    dataList,checkedTagNames);
                            labelRecyclerView.setAdapter(illnessLabelAdapter);
                            illnessLabelAdapter.onClickListener(new IllnessLabelAdapter.MyItemClickListener() {
                                @Override
                                public void onItemClick(View view, int postion) {
                                    // Each tap copies the adapter's current tag string, so
                                    // removing the last selection empties tagName and disables
                                    // Next.
                                    tagName = illnessLabelAdapter.getTag();
                                    infoNextEnabled(name, gender, birthday, education, tagName);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Two-stage upload: fetches a base address from the server, then posts the images to it. A
     * returned value B becomes B + "/upload/images".
     */
    private void findUploadUrl(final List<String> paths) {
        NetWorkClient.getInstance().findUploadUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> model) {
                        super.onNext(model);
                        // A null result ends the chain with no message, and the photo slot stays
                        // unset.
                        if (model.getObject() != null) {
                            submitImage(paths, model.getObject() + "/upload/images");
                        }
                    }
                });
    }

    /**
     * 上传图片
     */
    private void submitImage(List<String> paths, String url) {
        // Two parallel lists with matching indexes: for each path, one image part and one name
        // part holding the literal "file".
        List<RequestBody> fileBodies = new ArrayList<>();
        List<RequestBody> fileNameBodies = new ArrayList<>();
        // A null or empty path list sends no request.
        if (paths != null && !paths.isEmpty() && paths.size() > 0) {
            for (String path : paths) {
                File file = new File(path);
                okhttp3.RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), file);
                okhttp3.RequestBody fileNameBody = RequestBody.create(MediaType.parse("multipart/form-data"), "file");
                fileBodies.add(fileBody);
                fileNameBodies.add(fileNameBody);
            }
            NetWorkClient.getInstance().submitImage(url, fileBodies, fileNameBodies)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(this) {
                        @Override
                        public void onNext(BaseListModel<UploadImageEntity> model) {
                            super.onNext(model);
                            if (model.getList() != null && model.getList().size() > 0) {

                                // Only the first returned entry is applied, even if several files
                                // were sent.
                                final UploadImageEntity uploadImageEntity = model.getList().get(0);
                                Log.e(TAG, "onNext: " + uploadImageEntity.getFullUrl());

                                // imageType is read when the response arrives, so it reflects the
                                // photo slot most recently tapped.
                                switch (imageType) {
                                    case 1:
                                        // The source path is what gets submitted. The full URL,
                                        // with backslashes turned into slashes (for example
                                        // a\b.jpg becomes a/b.jpg), is only displayed and kept for
                                        // history.
                                        leftPhoto = uploadImageEntity.getSourcePath();
                                        addLifePicLayout.setVisibility(View.GONE);
                                        LoadImageUtils.loadImage(AuthActivtiy.this,
                                                uploadImageEntity.getFullUrl().replace("\\", "/"), lifeImageView);
                                        fullLeftPhoto = uploadImageEntity.getFullUrl().replace("\\", "/");
                                        lifeNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                                        lifeNextTv.setEnabled(true);
                                        break;
                                    case 2:
                                        imageUrl = uploadImageEntity.getSourcePath();
                                        addCardPicLayout.setVisibility(View.GONE);
                                        LoadImageUtils.loadImage(AuthActivtiy.this,
                                                uploadImageEntity.getFullUrl().replace("\\", "/"), cardImageView);
                                        fullImageUrl = uploadImageEntity.getFullUrl().replace("\\", "/");
                                        cardNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
                                        cardNextTv.setEnabled(true);
                                        break;
                                }

                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored without a message.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 100 returns a path list under "select_result"; a missing or empty
                // list shows a toast and stops.
                case 100://选择图片返回
                    ArrayList<String> strings = data.getStringArrayListExtra("select_result");
                    if (strings == null || strings.size() == 0) {
                        showToast("获取图片失败");
                        return;
                    }
                    compressImages(strings);
                    break;
                case 101://拍照返回
                    // Request code 101 takes the path from CameraUtil.getRealFilePath; an empty
                    // path shows a toast, and otherwise the single path is wrapped in a list for
                    // the same compression path.
                    String path = CameraUtil.getRealFilePath();

                    if (!TextUtils.isEmpty(path)) {
                        List<String> pathList = new ArrayList<>();
                        pathList.add(path);
                        compressImages(pathList);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;
            }
        }

    }

    /**
     * 批量压缩图片
     *
     * @param strings 图片路径
     */
    public void compressImages(final List<String> strings) {

        // An indeterminate, non-cancelable progress dialog stays up until a success or error
        // callback dismisses it.
        final ProgressDialog dialog = ProgressDialog.show(this, "", "图片压缩中...", true, false);

        ImageCompressUtils compressUtils = new ImageCompressUtils();
        compressUtils.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(String files) {
                // The single-file callback only closes the dialog; uploading starts only from the
                // list callback below.
                dialog.dismiss();
            }

            @Override
            public void onSuccess(List<String> files) {
                dialog.dismiss();
                // The compressed file paths, not the originals, go on to findUploadUrl and then
                // submitImage.
                findUploadUrl(files);

            }

            @Override
            public void onError() {
                showToast("图片压缩失败，请重试");
                dialog.dismiss();
            }
        });
        compressUtils.compressImages(this, strings);
    }

    /**
     * 认证
     */
    private void memeberAuth() {
        // Sends the source paths (imageUrl, leftPhoto), not the full URLs, together with the
        // detail fields in this fixed order after the user id.
        NetWorkClient.getInstance().memeberAuth(UserManager.getIns().getUser().getId(),
                imageUrl,
                tagName,
                leftPhoto,
                education,
                name,
                birthday,
                gender)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(false, this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(e.getMessage());

                        //认证信息获取
                        getInfo(0);

                        AuthHistoryEntity authHistoryEntity = new AuthHistoryEntity(name,gender,birthday,
                                education,tagName,leftPhoto,fullLeftPhoto,imageUrl,fullImageUrl);
                        UserManager.getIns().saveAuthHistory(authHistoryEntity);
                        UserManager.getIns().saveFailedMsg(e.getMessage());
                        startActivity(new Intent(AuthActivtiy.this, AuthFailedActivity.class).
                                putExtra("msg",e.getMessage()));
                    }

                    @Override
                    public void onNext(BaseObjectModel model) {
                        super.onNext(model);
                        // On success getInfo(1) saves the refreshed user, then opens the success
                        // screen and closes this one.
                        getInfo(1);

                    }
                });
    }

    /**
     * 自定义 日期 选择器
     */
    public void initCustomTimePicker() {

        // Allowed range runs from 23 February 1914 (Calendar months are zero-based, so 1 is
        // February) to today, and the wheel starts on today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1914, 1, 23);
        Calendar endDate = Calendar.getInstance();
        // Copies today's year, month and day so no date after today can be picked.
        endDate.set(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DATE));
        // 时间选择器
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // One date, two formats: 12 May 1990 shows as 1990年05月12日 and is stored as
                // 1990-05-12.
                String dateStr = ConverToString(date);
                birthdayIv.setVisibility(View.GONE);
                birthdayTv.setVisibility(View.VISIBLE);
                birthdayTv.setText(dateStr);
                birthday = dateToString(date);

                infoNextEnabled(name, gender, birthday, education, tagName);
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setCancelColor(getResources().getColor(R.color.H))
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setContentTextSize(22)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.T))
                .isDialog(true)
                .build();

        // The dialog exists because isDialog(true) was set. The container gets full width at the
        // bottom, and the window slides in from the bottom.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
            }
        }
    }

    public static String ConverToString(Date date) {
        // A new formatter is built on each call with the default locale and time zone; the stored
        // form comes from dateToString.
        DateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
        return df.format(date);
    }

    public static String dateToString(Date date) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(date);
    }

    /**
     * 条件选择器
     */
    private void initOptionPicker(final List<String> educationList) {//条件选择器初始化

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = educationList.get(options1);
                educationTv.setVisibility(View.VISIBLE);
                educationIv.setVisibility(View.GONE);
                educationTv.setText(tx);

                education = tx;
                infoNextEnabled(name, gender, birthday, education, tagName);

            }
        })

                .setTitleText("")
                .setContentTextSize(20)//设置滚轮文字大小
                .setDividerColor(Color.LTGRAY)//设置分割线的颜色
                .setSelectOptions(0, 1)//默认选中项
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .isRestoreItem(true)//切换时是否还原，设置默认选中第一项。
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("", "", "区")
                .setBackgroundId(0)//设置外部遮罩颜色
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        // Only logs wheel changes; the chosen value is applied in onOptionsSelect.
                        String str = "options1: " + options1 + "\noptions2: " + options2 + "\noptions3: " + options3;
                        Log.e(TAG, "onOptionsSelectChanged: " + str);
                    }
                })
                .build();

        // A single list gives a one-level picker.
        pvOptions.setPicker(educationList);

    }

    /**
     * Gate for the first Next button: it is enabled only when all four strings are non-empty and
     * gender is non-null. For example, a name, gender 0, a birthday and an education with tagName
     * "" still leave it disabled and grey.
     */
    private void infoNextEnabled(String name, Integer gender, String birthday, String education,
                                 String tagName) {
        if (!TextUtils.isEmpty(name) &&
                !TextUtils.isEmpty(birthday) &&
                !TextUtils.isEmpty(education) &&
                !TextUtils.isEmpty(tagName) &&
                gender != null) {

            infoNextTv.setBackgroundColor(getResources().getColor(R.color.color_13C19B));
            infoNextTv.setEnabled(true);

        } else {
            infoNextTv.setBackgroundColor(getResources().getColor(R.color.L));
            infoNextTv.setEnabled(false);
        }
    }

    /**
     * type 1 follows a successful submission and navigates to the success screen; type 0 follows a
     * failure and only refreshes the stored user.
     */
    private void getInfo(final int type) {
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> model) {
                        super.onNext(model);
                        if (model.getObject() != null) {

                            LoginEntity entity = model.getObject();
                            // User and token are saved before any navigation, so the next screen
                            // reads the refreshed account.
                            UserManager.getIns().saveUserInfo(entity);
                            UserManager.getIns().saveToken(entity.getToken());

                            if (type == 1) {//认证信息完善
                                // Posts "Auth_success" on RxBus for other subscribers, then opens
                                // the success screen and closes this one.
                                RxBus.getInstance().post("Auth_success");
                                startActivity(AuthSuccessActivity.class);
                                finish();
                            }
                        }

                    }
                });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_auth;
    }

    @Override
    protected void handleMessage(String message) {
        super.handleMessage(message);
        if (message.equals("Auth_failed_ok")){
            finish();
        }else if (message.equals("Auth_failed_reset")){
            cardImageView.setImageResource(R.mipmap.ic_default_card);
            imageUrl = null;
            addCardPicLayout.setVisibility(View.VISIBLE);
            cardNextTv.setEnabled(false);
            cardNextTv.setBackgroundColor(getResources().getColor(R.color.L));
        }
    }

}
