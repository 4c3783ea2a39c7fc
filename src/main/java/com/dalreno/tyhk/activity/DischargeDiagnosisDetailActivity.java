/*
 * Adds or edits a hospital-discharge diagnosis record, which is a leave date plus a set of
 * uploaded images, and can delete an existing record. initView reads the mode and any existing
 * record from the intent, then sets up the date picker and the three-column image grid. New
 * pictures come back through onActivityResult and are compressed. They are then uploaded in two
 * network steps: findUploadUrl fetches a host, and submitImage posts the files to it. The server
 * paths it returns are appended to imagePaths. Submit sends leaveTime and imagePaths together, and
 * both save and delete post an RxBus event and close the screen.
 */
package com.dalreno.tyhk.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.adapter.AddImageAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.DischargeDiagnosisBean;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.CameraUtil;
import com.dalreno.tyhk.widget.GridDividerItemDecoration;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.TimeUtils;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.utils.compress.ImageCompressUtils;
import com.dalreno.tyhk.utils.compress.ImageOnCompressListener;
import com.dalreno.tyhk.widget.dialog.TipsDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DischargeDiagnosisDetailActivity extends MyBaseActivity {
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.select_time_TextView)
    TextView selectTimeTextView;
    @BindView(R.id.time_TextView)
    TextView timeTextView;
    @BindView(R.id.add_Image_RecyclerView)
    RecyclerView addImageRecyclerView;
    @BindView(R.id.sure_TextView)
    TextView sureTextView;
    @BindView(R.id.choose_time_rl)
    RelativeLayout chooseTimeRl;
    /**
     * setImageAdapter replaces this with a new instance each time it runs, so a reference to it is
     * only valid until the image list next changes.
     */
    private AddImageAdapter addImageAdapter;
    private ArrayList<String> addPicList;
    private TimePickerView pvTime;

    private String imagesStr;

    /**
     * 是否是修改就诊诊断
     * 0--添加 1--修改
     */
    private int caseType;

    /**
     * Record passed in for edit mode; its id is what submit and delete send, so both rely on
     * initView having read it.
     */
    private DischargeDiagnosisBean.SimpleDischargeDiagnosisBean dataBean;

    /**
     * 要上传的图片
     */
    private List<String> imagePaths;

    /**
     * Date sent to the server, always kept in "yyyy-MM-dd" form; it stays null in add mode until
     * the user picks a date, and submit does nothing while it is null or empty.
     */
    private String leaveTime;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_discharge_diagnosis_detail;
    }

    @Override
    protected void initView() {
        imagePaths = new ArrayList<>();
        addPicList = new ArrayList<>();


        // The default -1 matches neither mode: the title and delete button keep their layout state
        // and the submit click does nothing.
        caseType = getIntent().getExtras().getInt("caseType", -1);

        if (caseType == 1) {
            dataBean = getIntent().getExtras().getParcelable("dataBean");

            if (dataBean != null) {

                // The stored leave time is parsed with its full timestamp pattern and reformatted
                // twice, once as the date-only string used for submission and once for display.
                leaveTime = TimeUtils.long2String(TimeUtils.str2Long(dataBean.getLeaveTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");

                selectTimeTextView.setText(TimeUtils.long2String(TimeUtils.str2Long(dataBean.getLeaveTime(), "yyyy-MM-dd HH:mm:ss"), "yyyy年MM月dd日"));

                // Stored images are one comma-separated string of server-relative paths, so
                // "a.jpg,b.jpg" becomes two entries; imagePaths holds these relative paths
                // throughout, never full URLs.
                imagePaths.addAll(Arrays.asList(dataBean.getDiagnosisImages().split(",")));
            }

        }

        switch (caseType) {
            case 0:
                tvTitle.setText("添加出院诊断");
                tvDelete.setVisibility(View.GONE);
                break;
            case 1:
                tvDelete.setVisibility(View.VISIBLE);
                tvTitle.setText("修改出院诊断");
                break;
            default:
                break;
        }

        //时间选择器
        pvTime = new TimePickerBuilder(DischargeDiagnosisDetailActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                leaveTime = TimeUtils.date2String(date, "yyyy-MM-dd");
                selectTimeTextView.setText(TimeUtils.date2String(date, "yyyy年MM月dd日"));
            }
        })
                .setDate(Calendar.getInstance())
                .setRangDate(null, Calendar.getInstance())
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();

        //图片列表
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        manager.setOrientation(OrientationHelper.VERTICAL);
        addImageRecyclerView.setLayoutManager(manager);
        int padding = 50;
        GridDividerItemDecoration divider = new GridDividerItemDecoration(padding, getResources()
                .getColor(R.color.W));
        addImageRecyclerView.addItemDecoration(divider);
        // An empty adapter is attached first; setImageAdapter just below swaps it for one filled
        // from imagePaths.
        addImageAdapter = new AddImageAdapter(this, this, new ArrayList<>(), 0, 3);
        addImageRecyclerView.setAdapter(addImageAdapter);

        setImageAdapter(imagePaths);
    }

    /**
     * 点击事件
     *
     * @param view the actived view
     */
    @OnClick({R.id.choose_time_rl, R.id.sure_TextView, R.id.tv_back, R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /**
             * 返回
             */
            case R.id.tv_back:
                finish();
                break;
            /**
             * 删除
             */
            case R.id.tv_delete:
                showDleteDialog();
                break;
            /**
             * 出院日期选择
             */
            case R.id.choose_time_rl:
                pvTime.show();
                break;
            /**
             * 提交
             */
            case R.id.sure_TextView:
                // Both modes need a date and at least one uploaded image, and if either is missing
                // the click is ignored with no message; add mode passes a null id, edit mode the
                // record's id.
                if (caseType == 0) {
                    if (leaveTime != null && !TextUtils.isEmpty(leaveTime) && imagePaths != null && imagePaths.size() > 0) {

                        sumbit(null);
                    }
                } else if (caseType == 1) {

                    if (leaveTime != null && !TextUtils.isEmpty(leaveTime) && imagePaths != null && imagePaths.size() > 0) {

                        sumbit(dataBean.getId());
                    }
                }

                break;
            default:
                break;
        }
    }

    //添加图片后的显示
    private void setImageAdapter(List<String> datas) {

        // Display URLs are built by prefixing each relative path with the app's image base path,
        // so "a.jpg" becomes base + "a.jpg"; imagePaths itself is left unprefixed.
        List<String> list = new ArrayList<>();

        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                list.add(TyhkApp.getInstance().getImagePath() + datas.get(i));
            }
        }

        // A new adapter is created on every call instead of updating the old one, so the delete
        // callback has to be registered again on it.
        addImageAdapter = new AddImageAdapter(this, this, list, 0, 3);
        addImageRecyclerView.setAdapter(addImageAdapter);
        addImageAdapter.setonChoose(new AddImageAdapter.OnCallBack() {
            @Override
            public void onChoose(View itemView, int position, int action) {
                switch (action) {
                    case 1:
                        //删除图片
                        imagePaths.remove(position);
                        setImageAdapter(imagePaths);
                        imagesStr = GlobalHelper.listToString(imagePaths);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 100 returns gallery picks under "select_result"; code 101 means the camera
                // finished, and that photo's path is read from CameraUtil rather than from the
                // intent.
                case 100:
                    //相册选择图片
                    List<String> listPath = data.getStringArrayListExtra("select_result");
                    if (listPath != null && listPath.size() != 0) {
                        compressImages(listPath);
                    } else {
                        showToast("获取图片失败");
                    }

                    break;
                case 101:
                    //拍摄完成的图片地址
                    String realFilePath = CameraUtil.getRealFilePath();
                    if (!TextUtils.isEmpty(realFilePath)) {
                        List<String> list = new ArrayList<>();
                        list.add(realFilePath);
                        compressImages(list);
                    } else {
                        showToast("获取图片失败");
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * 压缩图片
     *
     * @param paths
     */
    public void compressImages(List<String> paths) {
        // The dialog cannot be cancelled by the user, so it stays up until a success or error
        // callback dismisses it.
        final ProgressDialog pg = ProgressDialog.show(this, "", "图片压缩中...", true, false);
        ImageCompressUtils compression = new ImageCompressUtils();
        compression.setOnCompressListener(new ImageOnCompressListener() {
            @Override
            public void onStart() {
                pg.show();
            }

            @Override
            public void onSuccess(String filePath) {
                // The single-file callback only closes the dialog; the upload chain starts only
                // from the list callback below.
                pg.dismiss();
            }

            @Override
            public void onSuccess(List<String> list) {
                pg.dismiss();
                findUploadUrl(list);
            }

            @Override
            public void onError() {
                showToast("图片压缩失败，请重试");
                pg.dismiss();
            }
        });
        compression.compressImages(DischargeDiagnosisDetailActivity.this, paths);
    }

    /**
     * 查询获取图片的上传地址
     * <p>
     * 再去调用图片上传接口
     */
    private void findUploadUrl(final List<String> datas) {
        NetWorkClient.getInstance().findUploadUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(DischargeDiagnosisDetailActivity.this) {
                    @Override
                    public void onNext(BaseObjectModel<String> model) {
                        super.onNext(model);
                        if (model.getObject() != null) {
                            // The upload endpoint is the returned host plus "/upload/images"; if
                            // the response carries no object, nothing is uploaded and no message
                            // is shown.
                            submitImage(datas, model.getObject() + "/upload/images");
                        }
                    }
                });
    }

    /**
     * 上传图片
     * <p>
     * 需要图片的url地址
     */
    private void submitImage(List<String> paths, String url) {

        if (paths == null || paths.isEmpty() || paths.size() <= 0) {
            return;
        }

        // multipart 其实就是表单提交的 form-data
        String descriptionString = "file";
        // Each file gets its own part under the same form field name "file", sent alongside a
        // separate description body whose text is also "file".
        ArrayList<MultipartBody.Part> files = new ArrayList<>();
        RequestBody description = RequestBody.create(MediaType.parse("multipart/form-data"), descriptionString);

        for (String imagePath : paths) {

            File file = new File(imagePath);
            RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            files.add(MultipartBody.Part.createFormData("file", file
                    .getName(), requestFile));

        }

        NetWorkClient.getInstance().upLoadFiels(url, description, files)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(DischargeDiagnosisDetailActivity.this) {
                    @Override
                    public void onNext(BaseListModel<UploadImageEntity> model) {
                        super.onNext(model);
                        if (model.getList() != null && model.getList().size() > 0) {
                            for (int i = 0; i < model.getList().size(); i++) {
                                // Returned paths may contain backslashes and are normalised, e.g.
                                // "img\a.jpg" becomes "img/a.jpg"; they are appended after
                                // existing entries, so earlier uploads are kept.
                                imagePaths.add(model.getList().get(i).getSourcePath().replace("\\", "/"));
                            }
                            setImageAdapter(imagePaths);
                            imagesStr = GlobalHelper.listToString(imagePaths);
                        }


                    }
                });

    }

    /**
     * 提交数据
     * id:出院诊断记录的ID
     */
    private void sumbit(String id) {

        // Sends the id (null when adding), the current user's id, the date-only leaveTime and the
        // image list joined by GlobalHelper.listToString.
        NetWorkClient.getInstance().saveLeaveHospital(id, UserManager.getIns().getUser().getId(),
                leaveTime, GlobalHelper.listToString(imagePaths))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(DischargeDiagnosisDetailActivity.this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // After a successful save the app-wide illness description is reset to an
                        // empty string, and "leave_hosipital" is posted so listeners can refresh
                        // before this screen closes.
                        TyhkApp.getInstance().setIllnessDesc("");
                        RxBus.getInstance().post("leave_hosipital");
                        finish();
                    }
                });

    }

    private void showDleteDialog() {

        TipsDialog dialog = new TipsDialog(DischargeDiagnosisDetailActivity.this,
                DischargeDiagnosisDetailActivity.this
                        .getWindowManager(), "删除确认", "确认删除吗？", "取消", "确定");
        dialog.show();
        dialog.onClickListener(new TipsDialog.MyDialogClickListener() {

            @Override
            public void onDialogClick(View view, int infoID) {
                {
                    // Only button id 1 triggers deletion; any other choice leaves the record
                    // untouched.
                    if (infoID == 1) {
                        delete();
                    }
                }
            }
        });
    }


    /**
     * 删除
     */
    private void delete() {

        // The delete button is made visible only in edit mode, where dataBean was read from the
        // intent.
        NetWorkClient.getInstance().deleteLeaveHospital(dataBean.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseModel>(DischargeDiagnosisDetailActivity.this) {
                    @Override
                    public void onNext(BaseModel model) {
                        super.onNext(model);
                        // Only code 0 counts as deleted: "delete_hosipital" is posted and the
                        // screen closes; any other code shows a failure toast and the screen stays
                        // open.
                        if (model.code == 0) {
                            showToast("删除成功");
                            RxBus.getInstance().post("delete_hosipital");
                            finish();
                        } else {
                            showToast("删除失败");
                        }
                    }
                });

    }
}
