/*
 * Shows a drug-order checkout screen: the drugs, the delivery address, freight, an optional
 * registration fee, the amount due and an optional text or voice message for the patient. Payment
 * then goes through Alipay or WeChat. The int extra "isPharmacy" selects one of three modes. Mode
 * 0 loads the user's cart through getPayInfo and then getCartDrugList. Modes 1 and 2 load an
 * existing order through getOrderById, and that response also sets orderId, fromType, freightPrice
 * and registerPrice. The price fields, addressId and drugOrderInfoEntity are shared by the
 * loaders, by the RxBus address handlers that recompute the total, and by the confirm handler,
 * which sends the order to saveDrugOrder or getDrugOrderSign. A recorded voice message is uploaded
 * through findUploadUrl and then submitfile, which fill memberVoice and memberVoiceTimes for
 * submission.
 */
package com.dalreno.tyhk.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.TyhkApp;
import com.dalreno.tyhk.adapter.OrderAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.AddressEntity;
import com.dalreno.tyhk.entity.CartDrugListEntity;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.DeleteAddressEntity;
import com.dalreno.tyhk.entity.DrugOrderInfoEntity;
import com.dalreno.tyhk.entity.DrugPayInfoEntity;
import com.dalreno.tyhk.entity.LoginEntity;
import com.dalreno.tyhk.entity.UploadImageEntity;
import com.dalreno.tyhk.entity.base.BaseListModel;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.netease.session.extension.DiagnosisAttachment;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.EditUtils;
import com.dalreno.tyhk.utils.PayResult;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.CircleProgressBar;
import com.dalreno.tyhk.widget.NavigationBar;
import com.dalreno.tyhk.widget.dialog.PayDialog;
import com.dalreno.tyhk.widget.recording.AudioPlayManager;
import com.dalreno.tyhk.widget.recording.AudioRecordManager;
import com.dalreno.tyhk.widget.recording.IAudioPlayListener;
import com.dalreno.tyhk.widget.recording.IAudioRecordListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Activity behind the activity_meds_order layout. Its views are bound by ButterKnife, and click
 * handling goes through onViewClicked, except for the record button, which uses a touch listener
 * set in initListener.
 */
public class MedsOrderActivity extends MyBaseActivity {

    @BindView(R.id.NavigationBar)
    NavigationBar NavigationBar;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_registration)
    TextView tvRegistration;
    @BindView(R.id.registration_Layout)
    LinearLayout registrationLayout;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.tv_message_count)
    TextView tvMessageCount;
    @BindView(R.id.edt_message)
    EditText edtMessage;
    @BindView(R.id.edt_message_Layout)
    FrameLayout edtMessageLayout;
    @BindView(R.id.tv_press)
    Button tvPress;
    @BindView(R.id.recording_Layout)
    RelativeLayout recordingLayout;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.voice_play_Layout)
    FrameLayout voicePlayLayout;
    @BindView(R.id.voice_Layout)
    RelativeLayout voiceLayout;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.register_view)
    View registerView;
    @BindView(R.id.tip_TextView)
    TextView tipTextView;
    @BindView(R.id.loading_ImageView)
    CircleProgressBar loadingImageView;
    @BindView(R.id.timedown_TextView)
    TextView timedownTextView;
    @BindView(R.id.layout_message)
    LinearLayout layoutMessage;
    @BindView(R.id.layout_amount)
    LinearLayout layoutAmount;
    @BindView(R.id.ivAudio_iv)
    ImageView ivAudioIv;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.address_next_iv)
    ImageView addressNextIv;
    @BindView(R.id.tv_integral_amount)
    TextView tvIntegralAmount;

    /**
     * Cart response in mode 0, kept after getCartDrugList so the list it feeds to the adapter
     * stays referenced.
     */
    private CartDrugListEntity cartDrugListEntity;
    private OrderAdapter orderAdapter;
    /**
     * Chat message passed in mode 2; its DiagnosisAttachment supplies the order id to load.
     */
    private IMMessage imMessage;//云信消息
    /**
     * Server source path of the uploaded voice clip, set by submitfile or copied from an existing
     * order. It is null when there is no clip, and it is sent as-is when the order is submitted.
     */
    private String memberVoice;//患者语音
    /**
     * Clip length in milliseconds, taken from MediaPlayer after upload or from the loaded order;
     * reset to 0 whenever memberVoice is cleared.
     */
    private long memberVoiceTimes = 0;//语音时长
    /**
     * Assigned only in getOrderById for mode 1, so in modes 0 and 2 it keeps its default 0; the
     * confirm handler reads it only in mode 1.
     */
    private int fromType;//0在线复诊 1爱问诊复诊
    /**
     * Assigned only from a loaded order, so in mode 0 it is still null when saveDrugOrder is
     * called.
     */
    private String orderId;//订单ID
    private double registerPrice;//挂号费用
    /**
     * Sum of cart line prices rounded to two places; only mode 0 fills it, and it stays 0 until
     * the cart list arrives.
     */
    private Double price = 0d;//药品总费用
    /**
     * Screen mode from the intent (0, 1 or 2). The value -1 is used when the extra is absent, and
     * then none of the mode branches run.
     */
    private int isPharmacy;
    /**
     * Freight for the current address; replaced on address selection and set to 0 when that
     * address is deleted.
     */
    private double freightPrice;//物流费用
    /**
     * Id of the chosen delivery address. Confirm refuses to continue while it is null.
     */
    private String addressId;//地址ID
    /**
     * RxBus subscription for address selections, released in onDestroy.
     */
    private Subscription subscription;
    /**
     * RxBus subscription for address deletions, released in onDestroy.
     */
    private Subscription deleteSubscription;
    /**
     * Countdown stream built per recording by rxCountDownTimer.
     */
    private Observable<Long> mObservable;
    /**
     * Active countdown subscription. It is cancelled when a recording finishes, when it is too
     * short, and in onDestroy.
     */
    private Subscription mSubscription;
    /**
     * Folder "TYHK" in external storage where AudioRecordManager is told to save recordings.
     */
    private File mAudioDir;
    /**
     * Order loaded by getOrderById; modes 1 and 2 need it before any address event recalculates
     * the amount.
     */
    private DrugOrderInfoEntity drugOrderInfoEntity;


    @Override
    protected void initView() {
        // Defaults to -1 when the extra is missing, which matches no case below and leaves the
        // screen without data.
        isPharmacy = getIntent().getIntExtra("isPharmacy", -1);//是否为门店
        switch (isPharmacy) {
            case 0:
                // Mode 0 (cart checkout) asks for audio and storage permissions, allows changing
                // the address, shows the message, amount and registration rows, then starts the
                // getPayInfo → getCartDrugList chain.
                permission();
                tvAdd.setEnabled(true);
                layoutAddress.setEnabled(true);
                layoutMessage.setVisibility(View.VISIBLE);
                layoutAmount.setVisibility(View.VISIBLE);
                registrationLayout.setVisibility(View.VISIBLE);
                registerView.setVisibility(View.VISIBLE);
                getPayInfo();//获取配送信息
                break;
            // Mode 1 reads the order id from the extras and leaves the address and registration
            // rows to getOrderById, which decides them from the order's type.
            case 1://待接诊
                layoutMessage.setVisibility(View.VISIBLE);
                layoutAmount.setVisibility(View.VISIBLE);
                permission();
                getOrderById(getIntent().getExtras().getString("orderId"));
                break;
            // Mode 2 hides the message and registration rows and takes the order id from the chat
            // message's attachment; permission is not requested, because recording is not offered
            // here.
            case 2://复诊
                tvAdd.setEnabled(true);
                layoutAddress.setEnabled(true);
                imMessage = (IMMessage) getIntent().getSerializableExtra("message");
                layoutMessage.setVisibility(View.GONE);
                layoutAmount.setVisibility(View.VISIBLE);
                registrationLayout.setVisibility(View.GONE);
                registerView.setVisibility(View.GONE);
                getOrderById(((DiagnosisAttachment) imMessage.getAttachment()).getOrderId());
                break;
        }
        // Both RxBus listeners are registered on every path, so onDestroy can unsubscribe them
        // without a null check.
        selectAddressCallBack();//选择收货地址成功回调
        deleteAddressCallBack();//删除地址成功回调

        NavigationBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGoods.setLayoutManager(layoutManager);
        // Caps input at 200 characters through the project helper; the watcher below keeps the
        // counter in step and trims input beyond the limit.
        EditUtils.setEtEmojiFilter(edtMessage, 200);//最大限制
        edtMessage.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the text as it was before the edit so afterTextChanged can check its
                // length.
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = s.length();
                // Counter shows the current length against the limit, e.g. "37/200".
                tvMessageCount.setText(number + "/200");
                editStart = edtMessage.getSelectionStart();
                editEnd = edtMessage.getSelectionEnd();
                // Uses the length recorded before the edit. When it is over 200, the span from one
                // character before the cursor to the selection end is deleted, the text is set
                // again, and the cursor goes back to where it was.
                if (temp.length() > 200) {
                    showToast("你输入的字数已经超过了限制！");
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    edtMessage.setText(s);
                    edtMessage.setSelection(tempSelection);
                }
            }
        });
        // Fills the circular progress view at the start, before any recording animates it.
        loadingImageView.setProgress(100, true);
        //设置语音保存路径
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        // Recordings go to the "TYHK" folder in external storage, created here if missing.
        // onFinish and startVoice later build the clip path from the same folder.
        mAudioDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "TYHK");
        if (!mAudioDir.exists()) {
            mAudioDir.mkdirs();
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(mAudioDir.getAbsolutePath());
        //录音的最大录制时间
        AudioRecordManager.getInstance(this).setMaxVoiceDuration(60);
        // Attaches the hold-to-record touch handling and the recorder callbacks.
        initListener();
    }

    @OnClick({R.id.tv_add, R.id.layout_address, R.id.tv_del, R.id.tv_confirm, R.id.voice_play_Layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The address row and the add button both open the address picker in order mode. The
            // chosen address comes back as an AddressEntity on RxBus, not as an activity result.
            case R.id.layout_address://选择地址
            case R.id.tv_add:
                startActivity(new Intent(this, AddressActivity.class).putExtra("isOrder", 1));
                break;
            // Clearing memberVoice and its length means the next submission carries no voice clip.
            case R.id.tv_del://删除语音
                voiceLayout.setVisibility(View.GONE);
                memberVoice = null;
                memberVoiceTimes = 0;
                break;
            case R.id.tv_confirm://提交订单
                // An address must be set first. It comes from the defaults loaded with the screen,
                // from the order, or from the picker.
                if (addressId == null) {
                    showToast("请添加收货地址");
                    return;
                }
                // The dialog's callback gives the payment type, used as 0 for Alipay and 1 for
                // WeChat by the submit methods.
                PayDialog payDialog = new PayDialog(this, getWindowManager(), "", 0);
                payDialog.show();
                payDialog.onClickListener(new PayDialog.MyDialogClickListener() {
                    @Override
                    public void onDialogClick(View v, int type) {
                        // Mode 0, and mode 1 orders of type 0, go through saveDrugOrder, which
                        // also sends the typed message and the voice clip. Mode 1 type 1 and mode
                        // 2 go through getDrugOrderSign, which sends only order, type and address.
                        switch (isPharmacy) {
                            case 0:
                                saveDrugOrder(orderId, type, edtMessage.getText().toString().trim(), memberVoice, memberVoiceTimes, addressId);//提交下单
                                break;
                            case 1:
                                if (fromType == 0) {
                                    saveDrugOrder(orderId, type, edtMessage.getText().toString().trim(), memberVoice, memberVoiceTimes, addressId);//提交下单
                                } else if (fromType == 1) {
                                    getDrugOrderSign(orderId, type, addressId);//爱问诊支付
                                }
                                break;
                            case 2:
                                getDrugOrderSign(orderId, type, addressId);//爱问诊支付
                                break;
                        }

                    }
                });
                break;
            case R.id.voice_play_Layout://播放语音
                startVoice();
                break;
        }
    }

    /**
     * 获取默认地址，物流费，挂号费
     */
    private void getPayInfo() {
        // Fetches the user's default address, its freight and the registration fee. The cart list
        // is requested only after this succeeds, so its total already includes both fees.
        NetWorkClient.getInstance()
                .getPayInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<DrugPayInfoEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<DrugPayInfoEntity> drugPayInfoEntityBaseObjectModel) {
                        super.onNext(drugPayInfoEntityBaseObjectModel);
                        // If status is false or the object is missing, nothing is shown, and
                        // getCartDrugList is never called.
                        if (drugPayInfoEntityBaseObjectModel.status) {
                            if (drugPayInfoEntityBaseObjectModel.getObject() != null) {
                                DrugPayInfoEntity drugPayInfoEntity = drugPayInfoEntityBaseObjectModel.getObject();
                                // With a default address, it becomes addressId and its freight is
                                // stored. Without one, the add button shows and freight stays 0.
                                if (drugPayInfoEntity.getAddress() != null) {
                                    tvAdd.setVisibility(View.GONE);
                                    layoutAddress.setVisibility(View.VISIBLE);
                                    addressId = drugPayInfoEntity.getAddress().getId();
                                    tvName.setText(drugPayInfoEntity.getAddress().getName());
                                    tvPhone.setText(drugPayInfoEntity.getAddress().getPhone());
                                    tvAddress.setText(drugPayInfoEntity.getAddress().getAreaName() + " " + drugPayInfoEntity.getAddress().getAddress());
                                    tvDefault.setVisibility(View.VISIBLE);
                                    tvFreight.setText("￥" + drugPayInfoEntity.getAddress().getPrice());
                                    freightPrice = drugPayInfoEntity.getAddress().getPrice();
                                    if (drugPayInfoEntity.getAddress().isDefaultX()) {
                                        tvDefault.setVisibility(View.VISIBLE);
                                    } else {
                                        tvDefault.setVisibility(View.GONE);
                                    }
                                } else {
                                    tvAdd.setVisibility(View.VISIBLE);
                                    layoutAddress.setVisibility(View.GONE);
                                }
                                registerPrice = drugPayInfoEntity.getRegisterPrice();
                                tvRegistration.setText("￥" + registerPrice);
                                // Chained here so registerPrice and freightPrice are set before
                                // the cart total adds them.
                                getCartDrugList();
                            }
                        }
                    }
                });
    }

    /**
     * 获取药品列表
     */
    private void getCartDrugList() {
        // Loads the cart lines, shows them and computes the drug subtotal and the amount due for
        // mode 0.
        NetWorkClient.getInstance()
                .getCartDrugList(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CartDrugListEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError:getCartDrugList " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<CartDrugListEntity> cartDrugListEntityBaseObjectModel) {
                        super.onNext(cartDrugListEntityBaseObjectModel);
                        if (cartDrugListEntityBaseObjectModel.getObject() != null) {
                            cartDrugListEntity = cartDrugListEntityBaseObjectModel.getObject();
                            // The adapter receives isPharmacy as its display flag, so in mode 0
                            // the flag is 0.
                            orderAdapter = new OrderAdapter(MedsOrderActivity.this, cartDrugListEntity.getList(), isPharmacy);
                            rvGoods.setAdapter(orderAdapter);
                            // Reset before summing, so a repeated response does not add onto an
                            // old subtotal.
                            price = 0d;
                            // Each line adds price × quantity; for example 12.5 × 2 plus 3.3 × 1
                            // gives 28.3.
                            for (int i = 0; i < cartDrugListEntity.getList().size(); i++) {
                                if (price != null) {
                                    price = price + Double.valueOf(cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum());
                                } else {
                                    price = cartDrugListEntity.getList().get(i).getPrice() * cartDrugListEntity.getList().get(i).getBuySum();
                                }
                            }
                            // Rounds half-up to two decimals through BigDecimal. The result goes
                            // back into a double, so String.valueOf drops a trailing zero: 28.30
                            // displays as "28.3".
                            BigDecimal decimal = new BigDecimal(price);
                            price = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//保留两位小数，并四舍五入
                            tvTotal.setText("￥" + String.valueOf(price));
                            // Amount due is subtotal plus registration plus freight; for example
                            // 28.3 + 10 + 8 = 46.3 displays as "应付:￥46.3".
                            Double amount = price + registerPrice + freightPrice;
                            BigDecimal amountDecimal = new BigDecimal(amount);
                            String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                            tvAmount.setText("应付:￥" + amounts);
                        }
                    }
                });
    }

    @Override
    protected void handleMessage(String s) {
        super.handleMessage(s);
        if (s.equals("ONLINE_WX_PAY_SUCCESS")) {//微信支付成功回调
            if (TyhkApp.getInstance().getWXPayType() == 3) {
                // On success, announces the paid drug order on RxBus and closes the screen; on
                // failure the screen only closes.
                RxBus.getInstance().post("DRUG_ORDER_PAY_SUCCESS");
                finish();
            }
        } else if (s.equals("PAY_DRUG_FAILED")) {//微信支付失败
            if (TyhkApp.getInstance().getWXPayType() == 3) {
                finish();
            }
        }
    }

    /**
     * 选择收货地址成功回调
     */
    private void selectAddressCallBack() {
        // Listens for addresses chosen in the picker. Events are handled on the main thread
        // because they update views.
        subscription = RxBus.getInstance().toObservable(AddressEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddressEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AddressEntity addressEntity) {
                        // Shows the chosen address in place of the add button, and its id becomes
                        // the one sent on submit.
                        tvAdd.setVisibility(View.GONE);
                        layoutAddress.setVisibility(View.VISIBLE);
                        addressId = addressEntity.getId();
                        tvName.setText(addressEntity.getName());
                        tvPhone.setText(addressEntity.getPhone());
                        tvAddress.setText(addressEntity.getAreaName() + " " + addressEntity.getAddress());
                        if (addressEntity.isDefaultX()) {
                            tvDefault.setVisibility(View.VISIBLE);
                        } else {
                            tvDefault.setVisibility(View.GONE);
                        }
                        // The new address's freight replaces the old one before the total is
                        // rebuilt below.
                        freightPrice = addressEntity.getPrice();
                        tvFreight.setText("￥" + addressEntity.getPrice());
                        // Repeats the loading formulas so the total matches after a freight
                        // change. Mode 1 with fromType 0 includes registration, while fromType 1
                        // and mode 2 leave it out. Mode 0's price counts as 0 until
                        // getCartDrugList sets it, while modes 1 and 2 need drugOrderInfoEntity;
                        // dereferencing it before it loads throws.
                        switch (isPharmacy) {
                            case 0:
                                // For example, a subtotal of 28.3, registration 10 and new freight
                                // 12 give 50.3.
                                Double amount = price + registerPrice + freightPrice;
                                BigDecimal amountDecimal = new BigDecimal(amount);
                                String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                tvAmount.setText("应付:￥" + amounts);
                                break;
                            case 1:
                                switch (fromType) {
                                    case 0:
                                        Double amount1 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice + registerPrice;
                                        BigDecimal amountDecimal1 = new BigDecimal(amount1);
                                        String amounts1 = String.valueOf(amountDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvAmount.setText("应付:￥" + amounts1);
                                        break;
                                    case 1:
                                        Double amount2 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                        BigDecimal amountDecimal2 = new BigDecimal(amount2);
                                        String amounts2 = String.valueOf(amountDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvAmount.setText("应付:￥" + amounts2);
                                        break;
                                }
                                break;
                            case 2:
                                Double amount3 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                BigDecimal amountDecimal3 = new BigDecimal(amount3);
                                String amounts3 = String.valueOf(amountDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                tvAmount.setText("应付:￥" + amounts3);
                                break;
                        }

                    }
                });
    }

    /**
     * 删除地址回调
     */
    private void deleteAddressCallBack() {
        // Listens for addresses deleted in the picker so the screen does not keep an id that no
        // longer exists.
        deleteSubscription = RxBus.getInstance().toObservable(DeleteAddressEntity.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<DeleteAddressEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(DeleteAddressEntity deleteAddressEntity) {
                        // Reacts only when an address is shown and the deleted id is exactly the
                        // current one. Deleting any other address changes nothing.
                        if (addressId != null) {
                            if (deleteAddressEntity.getAddressId().equals(addressId)) {
                                tvAdd.setVisibility(View.VISIBLE);
                                layoutAddress.setVisibility(View.GONE);
                                // Returns to the no-address state, so confirm will ask for a new
                                // address.
                                addressId = null;
                                tvFreight.setText("￥0.00");
                                // Freight drops to 0, and the amount is rebuilt with the same
                                // per-mode formulas as address selection.
                                freightPrice = 0d;
                                switch (isPharmacy) {
                                    case 0:
                                        Double amount = price + registerPrice + freightPrice;
                                        BigDecimal amountDecimal = new BigDecimal(amount);
                                        String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvAmount.setText("应付:￥" + amounts);
                                        break;
                                    case 1:
                                        switch (fromType) {
                                            case 0:
                                                // Same formulas as address selection. Modes 1 and 2
                                                // read drugOrderInfoEntity, so they depend on the
                                                // order having loaded.
                                                Double amount1 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice + registerPrice;
                                                BigDecimal amountDecimal1 = new BigDecimal(amount1);
                                                String amounts1 = String.valueOf(amountDecimal1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                                tvAmount.setText("应付:￥" + amounts1);
                                                break;
                                            case 1:
                                                Double amount2 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                                BigDecimal amountDecimal2 = new BigDecimal(amount2);
                                                String amounts2 = String.valueOf(amountDecimal2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                                tvAmount.setText("应付:￥" + amounts2);
                                                break;
                                        }
                                        break;
                                    case 2:
                                        Double amount3 = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                        BigDecimal amountDecimal3 = new BigDecimal(amount3);
                                        String amounts3 = String.valueOf(amountDecimal3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvAmount.setText("应付:￥" + amounts3);
                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 提交药品订单
     */
    private void saveDrugOrder(String orderId, int type, String memberContent, String memberVoice, long memberVoiceTimes, String addressId) {
        // Submits the order with the user id, payment type, message text, voice path and length,
        // and address. The response carries the payment data for the chosen channel.
        NetWorkClient.getInstance()
                .saveDrugOrder(orderId, UserManager.getIns().getUser().getId(), type, memberContent, memberVoice, memberVoiceTimes, addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CreateOnlineOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<CreateOnlineOrderEntity> createOnlineOrderEntityBaseObjectModel) {
                        super.onNext(createOnlineOrderEntityBaseObjectModel);
                        if (createOnlineOrderEntityBaseObjectModel.getObject() != null) {
                            CreateOnlineOrderEntity createOnlineOrderEntity = createOnlineOrderEntityBaseObjectModel.getObject();
                            // Type 0 hands the signed string to the Alipay SDK on a worker thread.
                            // Type 1 builds a WeChat pay request.
                            switch (type) {
                                case 0://支付宝
                                    alipay(createOnlineOrderEntity);
                                    break;
                                case 1://微信
                                    // Sets pay type 3 first, so the WeChat result that arrives
                                    // through handleMessage is recognised as this screen's
                                    // payment.
                                    TyhkApp.getInstance().setWXPayType(3);
                                    IWXAPI api = WXAPIFactory.createWXAPI(MedsOrderActivity.this, null);
                                    api.registerApp(Constants.WX_APP_ID);

                                    // Every PayReq field is copied from the server's wxSign
                                    // object; this method makes no signature of its own.
                                    PayReq req = new PayReq();
                                    req.appId = createOnlineOrderEntity.getWxSign().getAppid();
                                    req.partnerId = createOnlineOrderEntity.getWxSign().getPartnerid();
                                    req.prepayId = createOnlineOrderEntity.getWxSign().getPrepayid();
                                    req.packageValue = createOnlineOrderEntity.getWxSign().getPackageX();
                                    req.nonceStr = createOnlineOrderEntity.getWxSign().getNoncestr();
                                    req.timeStamp = createOnlineOrderEntity.getWxSign().getTimestamp();
                                    req.sign = createOnlineOrderEntity.getWxSign().getSign();
                                    // Opens WeChat. The result does not come back here but through
                                    // handleMessage.
                                    api.sendReq(req);
                                    break;
                            }
                            // Refreshes the stored user profile once payment has started, whatever
                            // its outcome.
                            getInfo();
                        }
                    }

                });
    }

    /**
     * 前往支付(爱问诊)
     */
    private void getDrugOrderSign(String orderId, int type, String addressId) {
        // Requests payment data for an existing order, sending only the order id, payment type and
        // address. Message text and voice are not included.
        NetWorkClient.getInstance()
                .getDrugOrderSign(orderId, type, addressId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CreateOnlineOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<CreateOnlineOrderEntity> createOnlineOrderEntityBaseObjectModel) {
                        super.onNext(createOnlineOrderEntityBaseObjectModel);
                        if (createOnlineOrderEntityBaseObjectModel.getObject() != null) {
                            CreateOnlineOrderEntity createOnlineOrderEntity = createOnlineOrderEntityBaseObjectModel.getObject();
                            switch (type) {
                                case 0://支付宝
                                    alipay(createOnlineOrderEntity);
                                    break;
                                case 1://微信
                                    // Same WeChat handling as saveDrugOrder: pay type 3 marks the
                                    // result for handleMessage.
                                    TyhkApp.getInstance().setWXPayType(3);
                                    IWXAPI api = WXAPIFactory.createWXAPI(MedsOrderActivity.this, null);
                                    api.registerApp(Constants.WX_APP_ID);
                                    PayReq req = new PayReq();
                                    req.appId = createOnlineOrderEntity.getWxSign().getAppid();
                                    req.partnerId = createOnlineOrderEntity.getWxSign().getPartnerid();
                                    req.prepayId = createOnlineOrderEntity.getWxSign().getPrepayid();
                                    req.packageValue = createOnlineOrderEntity.getWxSign().getPackageX();
                                    req.nonceStr = createOnlineOrderEntity.getWxSign().getNoncestr();
                                    req.timeStamp = createOnlineOrderEntity.getWxSign().getTimestamp();
                                    req.sign = createOnlineOrderEntity.getWxSign().getSign();
                                    api.sendReq(req);
                                    break;
                            }
                            // As in saveDrugOrder, the profile is refreshed once payment has
                            // started.
                            getInfo();
                        }
                    }
                });
    }

    /**
     * 获取个人信息
     */
    private void getInfo() {
        // Reloads the current user and saves both the profile and the token returned with it.
        NetWorkClient.getInstance().getInfo(UserManager.getIns().getUser().getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<LoginEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<LoginEntity> loginEntityBaseObjectModel) {
                        super.onNext(loginEntityBaseObjectModel);
                        if (loginEntityBaseObjectModel.getObject() != null) {
                            LoginEntity loginEntity = loginEntityBaseObjectModel.getObject();
                            UserManager.getIns().saveUserInfo(loginEntity);
                            UserManager.getIns().saveToken(loginEntity.getToken());
                        }
                    }
                });
    }

    /**
     * Runs the Alipay payment and reports its result map to mHandler.
     */
    private void alipay(CreateOnlineOrderEntity bean) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // a new thread. The true argument asks the SDK to show its loading indicator.
                PayTask alipay = new PayTask(MedsOrderActivity.this);
                Map<String, String> result = alipay.payV2(bean.getSign(), true);
                Log.e("alipay", "run: " + bean.getSign());
                // what = 1 is the only code mHandler acts on; the result map travels in obj.
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created in a field initializer, so it is bound to the thread that builds the activity (the
     * main thread) and can touch views and finish the screen.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Wraps the raw Alipay result map so its resultStatus can be compared.
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                Log.e("handleMessage", "handleMessage: " + payResult.toString());
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(MedsOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post("DRUG_ORDER_PAY_SUCCESS");
                    finish();
                } else {
                    Toast.makeText(MedsOrderActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post("PAY_DRUG_FAILED");
                    startActivity(MedicineOrderActivity.class);
                    finish();
                }
            }
        }
    };

    /**
     * 获取待接诊处方订单详情
     */
    private void getOrderById(String orderId) {
        // Loads an existing prescription order for modes 1 and 2 and fills the goods, message,
        // address and price rows from it.
        NetWorkClient.getInstance().getOrderById(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<DrugOrderInfoEntity>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        Log.e(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onNext(BaseObjectModel<DrugOrderInfoEntity> drugOrderInfoEntityBaseObjectModel) {
                        super.onNext(drugOrderInfoEntityBaseObjectModel);
                        if (drugOrderInfoEntityBaseObjectModel.getObject() != null) {
                            drugOrderInfoEntity = drugOrderInfoEntityBaseObjectModel.getObject();
                            // The adapter flag is 2 in mode 2; otherwise it follows the order
                            // type, 0 for type 0 and 1 for any other type.
                            int flag;
                            if (isPharmacy == 2) {
                                flag = isPharmacy;
                            } else {
                                if (drugOrderInfoEntity.getOrderInfo().getType() == 0) {//复诊
                                    flag = 0;
                                } else {//随诊
                                    flag = 1;
                                }

                            }
                            orderAdapter = new OrderAdapter(MedsOrderActivity.this, drugOrderInfoEntity.getList(), flag);
                            rvGoods.setAdapter(orderAdapter);
                            // The loaded order's id is what confirm later sends, replacing the
                            // intent or attachment id.
                            MedsOrderActivity.this.orderId = drugOrderInfoEntity.getOrderInfo().getId();
                            switch (isPharmacy) {
                                case 1:
                                    layoutMessage.setVisibility(View.VISIBLE);
                                    // In mode 1 the record and delete-voice controls are hidden,
                                    // so any stored message is shown as loaded.
                                    tvPress.setVisibility(View.GONE);
                                    tvDel.setVisibility(View.GONE);
                                    // Four cases from the order's text and voice: neither hides
                                    // the message row; text only fills the editor; voice only
                                    // shows the clip; both show both. The voice fields follow the
                                    // order.
                                    if (TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberContent()) && TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberVoice())) {
                                        layoutMessage.setVisibility(View.GONE);
                                        memberVoice = null;
                                        memberVoiceTimes = 0;
                                    } else if (!TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberContent()) && TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberVoice())) {
                                        layoutMessage.setVisibility(View.VISIBLE);
                                        voiceLayout.setVisibility(View.GONE);
                                        edtMessageLayout.setVisibility(View.VISIBLE);
                                        edtMessage.setText(drugOrderInfoEntity.getOrderInfo().getMemberContent());
                                        edtMessage.setSelection(drugOrderInfoEntity.getOrderInfo().getMemberContent().length());
                                        tvMessageCount.setText(drugOrderInfoEntity.getOrderInfo().getMemberContent().length() + "/200");
                                        memberVoice = null;
                                        memberVoiceTimes = 0;
                                    } else if (TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberContent()) && !TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getMemberVoice())) {
                                        layoutMessage.setVisibility(View.VISIBLE);
                                        voiceLayout.setVisibility(View.VISIBLE);
                                        edtMessageLayout.setVisibility(View.GONE);
                                        memberVoice = drugOrderInfoEntity.getOrderInfo().getMemberVoice();
                                        memberVoiceTimes = drugOrderInfoEntity.getOrderInfo().getMemberVoiceTimes();
                                    } else {
                                        layoutMessage.setVisibility(View.VISIBLE);
                                        voiceLayout.setVisibility(View.VISIBLE);
                                        edtMessageLayout.setVisibility(View.VISIBLE);
                                        edtMessage.setText(drugOrderInfoEntity.getOrderInfo().getMemberContent());
                                        edtMessage.setSelection(drugOrderInfoEntity.getOrderInfo().getMemberContent().length());
                                        tvMessageCount.setText(drugOrderInfoEntity.getOrderInfo().getMemberContent().length() + "/200");
                                        memberVoice = drugOrderInfoEntity.getOrderInfo().getMemberVoice();
                                        memberVoiceTimes = drugOrderInfoEntity.getOrderInfo().getMemberVoiceTimes();
                                    }
                                    // Stored so confirm can choose between saveDrugOrder (type 0)
                                    // and getDrugOrderSign (type 1).
                                    fromType = drugOrderInfoEntity.getOrderInfo().getType();//0在线复诊 1爱问诊复诊
                                    if (drugOrderInfoEntity.getOrderInfo().getType() == 0) {//在线复诊
                                        //地址栏显示
                                        tvAdd.setEnabled(false);
                                        layoutAddress.setEnabled(false);
                                        addressNextIv.setVisibility(View.GONE);
                                        registrationLayout.setVisibility(View.VISIBLE);
                                        registerView.setVisibility(View.VISIBLE);
                                        registerPrice = drugOrderInfoEntity.getOrderInfo().getRegistrationPrice();
                                        // An address already on the order is fixed. Its id
                                        // becomes addressId and freight comes from the order.
                                        // Otherwise the user's address from the response is
                                        // offered, with its own freight.
                                        if (!TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getAddress())) {//隐藏添加地址栏
                                            tvAdd.setVisibility(View.GONE);
                                            layoutAddress.setVisibility(View.VISIBLE);
                                            addressId = drugOrderInfoEntity.getOrderInfo().getAddressId();
                                            tvName.setText(drugOrderInfoEntity.getOrderInfo().getName());
                                            tvPhone.setText(drugOrderInfoEntity.getOrderInfo().getPhone());
                                            tvAddress.setText(drugOrderInfoEntity.getOrderInfo().getAddress());
                                            tvDefault.setVisibility(View.GONE);
                                            addressNextIv.setVisibility(View.GONE);//不能改地址
                                            freightPrice = drugOrderInfoEntity.getOrderInfo().getFreight();
                                        } else {
                                            // With no address on the order, the picker is allowed
                                            // again and the user's returned address, if any, is
                                            // proposed.
                                            tvAdd.setEnabled(true);
                                            layoutAddress.setEnabled(true);
                                            if (drugOrderInfoEntity.getAddress() != null) {
                                                tvAdd.setVisibility(View.GONE);
                                                layoutAddress.setVisibility(View.VISIBLE);
                                                addressId = drugOrderInfoEntity.getAddress().getId();
                                                tvName.setText(drugOrderInfoEntity.getAddress().getName());
                                                tvPhone.setText(drugOrderInfoEntity.getAddress().getPhone());
                                                tvAddress.setText(drugOrderInfoEntity.getAddress().getAreaName() + " " + drugOrderInfoEntity.getAddress().getAddress());
                                                tvFreight.setText("￥" + drugOrderInfoEntity.getAddress().getPrice());
                                                freightPrice = drugOrderInfoEntity.getAddress().getPrice();
                                                if (drugOrderInfoEntity.getAddress().isDefaultX()) {
                                                    tvDefault.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvDefault.setVisibility(View.GONE);
                                                }
                                            } else {
                                                tvAdd.setVisibility(View.VISIBLE);
                                                layoutAddress.setVisibility(View.GONE);
                                            }
                                        }
                                        tvRegistration.setText("￥" + registerPrice);
                                        tvFreight.setText("￥" + freightPrice);
                                        // Type 0 total is drug price + freight + registration; for
                                        // example 30 + 8 + 10 displays "应付:￥48.0".
                                        Double amount = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice + registerPrice;
                                        BigDecimal amountDecimal = new BigDecimal(amount);
                                        String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvAmount.setText("应付:￥" + amounts);
                                    } else {//随诊
                                        // Follow-up orders use the same address rules but never
                                        // show or add a registration fee.
                                        if (!TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getAddress())) {//隐藏添加地址栏
                                            tvAdd.setEnabled(false);
                                            layoutAddress.setEnabled(false);
                                            tvAdd.setVisibility(View.GONE);
                                            layoutAddress.setVisibility(View.VISIBLE);
                                            addressId = drugOrderInfoEntity.getOrderInfo().getAddressId();
                                            tvName.setText(drugOrderInfoEntity.getOrderInfo().getName());
                                            tvPhone.setText(drugOrderInfoEntity.getOrderInfo().getPhone());
                                            tvAddress.setText(drugOrderInfoEntity.getOrderInfo().getAddress());
                                            tvDefault.setVisibility(View.GONE);
                                            addressNextIv.setVisibility(View.GONE);//地址不可编辑
                                            freightPrice = drugOrderInfoEntity.getOrderInfo().getFreight();
                                        } else {//订单没有收货地址
                                            tvAdd.setEnabled(true);
                                            layoutAddress.setEnabled(true);
                                            if (drugOrderInfoEntity.getAddress() != null) {
                                                tvAdd.setVisibility(View.GONE);
                                                layoutAddress.setVisibility(View.VISIBLE);
                                                addressId = drugOrderInfoEntity.getAddress().getId();
                                                tvName.setText(drugOrderInfoEntity.getAddress().getName());
                                                tvPhone.setText(drugOrderInfoEntity.getAddress().getPhone());
                                                tvAddress.setText(drugOrderInfoEntity.getAddress().getAreaName() + " " + drugOrderInfoEntity.getAddress().getAddress());
                                                freightPrice = drugOrderInfoEntity.getAddress().getPrice();
                                                if (drugOrderInfoEntity.getAddress().isDefaultX()) {
                                                    tvDefault.setVisibility(View.VISIBLE);
                                                } else {
                                                    tvDefault.setVisibility(View.GONE);
                                                }
                                            } else {
                                                tvAdd.setVisibility(View.VISIBLE);
                                                layoutAddress.setVisibility(View.GONE);
                                            }
                                        }
                                        //隐藏挂号费
                                        registrationLayout.setVisibility(View.GONE);
                                        registerView.setVisibility(View.GONE);
                                        // For example a drug price of 30 plus freight 8 gives 38,
                                        // displayed as "应付:￥38.0".
                                        Double amount = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                        BigDecimal amountDecimal = new BigDecimal(amount);
                                        String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                        tvFreight.setText("￥" + freightPrice);
                                        tvAmount.setText("应付:￥" + amounts);
                                    }
                                    // The discount and the drug price are shown on their own rows,
                                    // apart from the amount computed above.
                                    tvIntegralAmount.setText("-￥" + drugOrderInfoEntity.getOrderInfo().getDiscountsPrice());
                                    tvTotal.setText("￥" + drugOrderInfoEntity.getOrderInfo().getDrugPrice());
                                    break;
                                case 2://复诊
                                    // Mode 2 uses the same address rules as follow-up orders and
                                    // the same total, drug price plus freight.
                                    if (!TextUtils.isEmpty(drugOrderInfoEntity.getOrderInfo().getAddress())) {
                                        tvAdd.setEnabled(false);
                                        layoutAddress.setEnabled(false);
                                        tvAdd.setVisibility(View.GONE);
                                        layoutAddress.setVisibility(View.VISIBLE);
                                        addressId = drugOrderInfoEntity.getOrderInfo().getAddressId();
                                        tvName.setText(drugOrderInfoEntity.getOrderInfo().getName());
                                        tvPhone.setText(drugOrderInfoEntity.getOrderInfo().getPhone());
                                        tvAddress.setText(drugOrderInfoEntity.getOrderInfo().getAddress());
                                        tvDefault.setVisibility(View.GONE);
                                        addressNextIv.setVisibility(View.GONE);
                                        freightPrice = drugOrderInfoEntity.getOrderInfo().getFreight();
                                    } else {
                                        tvAdd.setEnabled(true);
                                        layoutAddress.setEnabled(true);
                                        if (drugOrderInfoEntity.getAddress() != null) {
                                            tvAdd.setVisibility(View.GONE);
                                            layoutAddress.setVisibility(View.VISIBLE);
                                            addressId = drugOrderInfoEntity.getAddress().getId();
                                            tvName.setText(drugOrderInfoEntity.getAddress().getName());
                                            tvPhone.setText(drugOrderInfoEntity.getAddress().getPhone());
                                            tvAddress.setText(drugOrderInfoEntity.getAddress().getAreaName() + " " + drugOrderInfoEntity.getAddress().getAddress());
                                            freightPrice = drugOrderInfoEntity.getAddress().getPrice();
                                            if (drugOrderInfoEntity.getAddress().isDefaultX()) {
                                                tvDefault.setVisibility(View.VISIBLE);
                                            } else {
                                                tvDefault.setVisibility(View.GONE);
                                            }
                                        } else {
                                            tvAdd.setVisibility(View.VISIBLE);
                                            layoutAddress.setVisibility(View.GONE);
                                        }
                                    }
                                    registrationLayout.setVisibility(View.GONE);
                                    registerView.setVisibility(View.GONE);
                                    Double amount = drugOrderInfoEntity.getOrderInfo().getDrugPrice() + freightPrice;
                                    BigDecimal amountDecimal = new BigDecimal(amount);
                                    String amounts = String.valueOf(amountDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
                                    tvFreight.setText("￥" + freightPrice);
                                    tvAmount.setText("应付:￥" + amounts);
                                    tvIntegralAmount.setText("-￥" + drugOrderInfoEntity.getOrderInfo().getDiscountsPrice());
                                    tvTotal.setText("￥" + drugOrderInfoEntity.getOrderInfo().getDrugPrice());
                                    // The message row is hidden and the voice fields are cleared,
                                    // since mode 2 submits through getDrugOrderSign, which takes
                                    // no message.
                                    layoutMessage.setVisibility(View.GONE);
                                    memberVoice = null;
                                    memberVoiceTimes = 0;
                                    break;
                            }

                        }
                    }
                });
    }

    /**
     * A finger counts as cancelled once it leaves the button to the left or right, or goes above
     * its top; going below the bottom does not count. For example, with the button at x = 100 and
     * width 200, a raw x of 320 is outside.
     */
    private boolean isCancelled(View view, MotionEvent event) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        if (event.getRawX() < location[0]
                || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1]) {
            return true;
        }
        return false;
    }

    /**
     * 动态获取权限
     */
    private void permission() {
        // Requests the four permissions together. RxPermissions emits a single combined result,
        // and a denial only shows a toast; recording is not blocked here.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.WAKE_LOCK, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (!aBoolean) {
                            showToast("权限异常");
                        }
                    }
                });
    }

    /**
     * 录音
     */
    private void initListener() {
        // Press starts recording, dragging out of bounds marks it for cancel, and release stops
        // and releases the recorder.
        tvPress.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        AudioRecordManager.getInstance(MedsOrderActivity.this).startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (isCancelled(tvPress, event)) {
                            AudioRecordManager.getInstance(MedsOrderActivity.this).willCancelRecord();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        AudioRecordManager.getInstance(MedsOrderActivity.this).stopRecord();
                        AudioRecordManager.getInstance(MedsOrderActivity.this).destroyRecord();
                        break;
                }
                // Returns false so the touch is not consumed and the button still handles its own
                // touch states.
                return false;
            }
        });

        // Recorder callbacks drive the overlay, the button label, the countdown and, once a file
        // exists, the upload.
        AudioRecordManager.getInstance(this).setAudioRecordListener(new IAudioRecordListener() {
            @Override
            public void initTipView() {
                recordingLayout.setVisibility(View.VISIBLE);
                tvPress.setText("松开  结束");
                loadingImageView.startAnimator(true);
                Log.e(TAG, "initTipView: ");
            }

            @Override
            public void setTimeoutTipView(int counter) {
                Log.e(TAG, "setTimeoutTipView: ");
            }

            @Override
            public void setRecordingTipView() {
                recordingLayout.setVisibility(View.VISIBLE);
                tvPress.setText("松开  结束");
                loadingImageView.startAnimator(true);
                Log.e(TAG, "setRecordingTipView: ");
            }

            @Override
            public void setAudioShortTipView() {
                // A too-short recording stops the countdown here, because onFinish is not where
                // that case is handled.
                tipTextView.setText("录音时间太短");
                Log.e(TAG, "setAudioShortTipView: ");
                //终止计时器
                if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                    mSubscription.unsubscribe();
                }
            }

            @Override
            public void setCancelTipView() {
                tipTextView.setText("松开  结束");
                Log.e(TAG, "setCancelTipView: ");
            }

            @Override
            public void destroyTipView() {
                recordingLayout.setVisibility(View.GONE);
                // The label offers re-recording once a clip has been uploaded or loaded.
                if (memberVoice != null) {
                    tvPress.setText("长按重新留言");
                } else {
                    tvPress.setText("按住  留言");
                }
                loadingImageView.stopAnimator();
                Log.e(TAG, "destroyTipView: ");
            }

            @Override
            public void onStartRecord() {
                // Each recording starts a fresh 60-second countdown that also stops the recorder
                // when it reaches 0.
                rxCountDownTimer();
            }

            @Override
            public void onFinish(Uri audioPath, int recordTime) {
                // Acts only if the recorded file exists. The upload then uses the fixed
                // leave_word.mp3 path in the TYHK folder; audioPath is only used for this
                // existence check.
                if (new File(audioPath.getPath()).exists()) {
                    Toast.makeText(getApplicationContext(), "录制成功", Toast.LENGTH_SHORT).show();
                    //终止计时器
                    if (mSubscription != null && !mSubscription.isUnsubscribed()) {
                        mSubscription.unsubscribe();
                    }
                    // Stops any playback of the previous clip before the new file is sent.
                    AudioPlayManager.getInstance().stopPlay();
                    List<String> lists = new ArrayList<>();
                    lists.add(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TYHK/" + "leave_word" + ".mp3");
                    findUploadUrl(lists);
                }
                Log.e(TAG, "onFinish: ");
            }

            @Override
            public void onAudioDBChanged(int db) {

            }
        });
    }

    /**
     * 播放语音
     */
    private void startVoice() {
        // Stops the current clip first so repeated taps restart playback from the start instead of
        // overlapping.
        AudioPlayManager.getInstance().stopPlay();
        Log.e(TAG, "startVoice: " + Environment.getExternalStorageDirectory().getAbsolutePath() + "/TYHK/" + "leave_word" + ".mp3");
        // Plays the local leave_word.mp3 in the TYHK folder; memberVoice is not used for playback.
        Uri uri = Uri.parse(Environment.getExternalStorageDirectory().getAbsolutePath() + "/TYHK/" + "leave_word" + ".mp3");
        Log.e("LQR", uri.toString());
        AudioPlayManager.getInstance().startPlay(this, uri, new IAudioPlayListener() {

            @Override
            public void onStart(Uri uri) {
                // The speaker icon animates only if its background is a frame animation.
                if (ivAudioIv != null && ivAudioIv.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable frameAnim = (AnimationDrawable) ivAudioIv.getBackground();
                    frameAnim.start();
                }
            }

            @Override
            public void onStop(Uri uri) {
                if (ivAudioIv != null && ivAudioIv.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable frameAnim = (AnimationDrawable) ivAudioIv.getBackground();
                    frameAnim.stop();
                    // Stop and completion reset the icon to its first frame, so it looks idle
                    // again.
                    frameAnim.selectDrawable(0);
                }
            }

            @Override
            public void onComplete(Uri uri) {
                if (ivAudioIv != null && ivAudioIv.getBackground() instanceof AnimationDrawable) {
                    AnimationDrawable frameAnim = (AnimationDrawable) ivAudioIv.getBackground();
                    frameAnim.stop();
                    frameAnim.selectDrawable(0);
                }
            }

        });
    }


    /**
     * 找到上传语音路径
     */
    private void findUploadUrl(List<String> sdCardPaths) {
        // Asks the server for the upload host, then posts the files to that host with
        // "/upload/files" appended.
        NetWorkClient.getInstance().findUploadUrl()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<String>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<String> stringBaseObjectModel) {
                        super.onNext(stringBaseObjectModel);
                        if (stringBaseObjectModel.getObject() != null) {
                            String url = stringBaseObjectModel.getObject();
                            submitfile(sdCardPaths, url + "/upload/files");
                        }
                    }
                });
    }

    /**
     * 上传语音
     */
    private void submitfile(List<String> sdCardPaths, String url) {
        List<RequestBody> requestBodies = new ArrayList<>();
        List<RequestBody> bodies = new ArrayList<>();
        // A null or empty list sends nothing, and memberVoice stays as it was.
        if (sdCardPaths != null && !sdCardPaths.isEmpty() && sdCardPaths.size() > 0) {
            for (String sdCardPath : sdCardPaths) {
                File file = new File(sdCardPath);
                RequestBody requestBody = RequestBody.create(MediaType.parse("audio/*"), file);
                //追加表单信息
                // Each file gets a matching "file" form part, so requestBodies and bodies keep the
                // same length and order.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), "file");
                requestBodies.add(requestBody);
                bodies.add(body);
            }
            NetWorkClient.getInstance().submitFile(url, requestBodies, bodies)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new BaseSubscriber<BaseListModel<UploadImageEntity>>(this) {
                        @Override
                        public void onNext(BaseListModel<UploadImageEntity> uploadImageEntityBaseObjectModel) {
                            super.onNext(uploadImageEntityBaseObjectModel);
                            // Only the first returned entry is used, since one clip is uploaded
                            // per recording.
                            if (uploadImageEntityBaseObjectModel.getList() != null && uploadImageEntityBaseObjectModel.getList().size() > 0) {
                                UploadImageEntity uploadImageEntity = uploadImageEntityBaseObjectModel.getList().get(0);
                                Log.e(TAG, "onNext: " + uploadImageEntity.getFullUrl());
                                // The server's source path, not the full URL, is kept to send with
                                // the order.
                                memberVoice = uploadImageEntity.getSourcePath();
                                // Reads the length of the local file; if prepare throws, the stack
                                // trace is printed and getDuration is read anyway.
                                MediaPlayer mp = new MediaPlayer();
                                try {
                                    mp.setDataSource(sdCardPaths.get(0));
                                    mp.prepare();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                memberVoiceTimes = (long) mp.getDuration();
                                mp.release();
                                // The cast binds before the division, so milliseconds are cut to
                                // whole seconds: 7350 ms shows 7”.
                                tvDuration.setText((int) memberVoiceTimes / 1000 + "”");
                                voiceLayout.setVisibility(View.VISIBLE);
                                tvPress.setText("长按重新留言");
                            }
                        }
                    });
        }
    }

    /**
     * 倒计时60秒，一次1秒
     */
    private void rxCountDownTimer() {
        // Emits 0 to 60 once a second, starting at once (take(61)), mapped to 60 down to 0.
        mObservable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(61)
                .map(new Func1<Long, Long>() {
                    @Override
                    public Long call(Long aLong) {
                        return 60 - aLong;
                    }
                });
        // Ticks are produced on the computation scheduler and handled on the main thread, where
        // the label is updated.
        mSubscription = mObservable.subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Long number) {
                        // Shows the remaining seconds, e.g. "45秒". At 0, after 60 seconds, it
                        // stops and releases the recorder, matching the 60-second maximum set in
                        // initView.
                        if (number > 0) {
                            timedownTextView.setText(number + "秒");
                        } else {
                            AudioRecordManager.getInstance(MedsOrderActivity.this).stopRecord();
                            AudioRecordManager.getInstance(MedsOrderActivity.this).destroyRecord();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops playback so the clip does not continue after the screen closes, and lets go of
        // the address messages and a recording's countdown.
        AudioPlayManager.getInstance().stopPlay();
        // Both RxBus subscriptions are always created in initView, so they are released without a
        // null check.
        subscription.unsubscribe();
        deleteSubscription.unsubscribe();
        // The countdown exists only after a recording has started, hence the null check.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    private void getDefaultAddress(DrugOrderInfoEntity entity) {
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_meds_order;
    }

}
