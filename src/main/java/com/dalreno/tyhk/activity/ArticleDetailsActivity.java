/*
 * Shows one article in a WebView and lets the user like it, collect it, share it or pay for it.
 * initView reads the article id and tag from the intent, builds the page URL, configures the
 * WebView, loads the page and requests the article's counts. Each counts response refreshes the
 * buttons through initView(bean) and builds a new ShareDialog, so sharing does nothing until the
 * first response arrives. Payment runs from showPayDialog to signData, which creates an order and
 * hands it to alipay or wxPay. The success strings received by handleMessage reload the page and
 * the counts, so a bought article shows its full text.
 */
package com.dalreno.tyhk.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.ArticleCountBean;
import com.dalreno.tyhk.entity.CreateOnlineOrderEntity;
import com.dalreno.tyhk.entity.base.BaseObjectModel;
import com.dalreno.tyhk.helper.PathHelper;
import com.dalreno.tyhk.net.BaseSubscriber;
import com.dalreno.tyhk.net.NetWorkClient;
import com.dalreno.tyhk.utils.Constants;
import com.dalreno.tyhk.utils.PayResult;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;
import com.dalreno.tyhk.widget.dialog.PayDialog;
import com.dalreno.tyhk.widget.dialog.ShareDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ArticleDetailsActivity extends MyBaseActivity {

    @BindView(R.id.mWebView)
    WebView webView;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.check_tv)
    TextView checkTv;
    @BindView(R.id.thumb_tv)
    TextView thumbTv;
    @BindView(R.id.collection_iv)
    ImageView collectionIv;
    @BindView(R.id.continue_pay)
    TextView continuePay;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;
    private String id;
    private String path = "";
    private ShareDialog shareDialog;
    private int tag = 0;

    /**
     * The intent is built on the application context. Tag 1 later disables the like and collect
     * controls in initView.
     */
    public static void startThis(Context context, String id, int tag) {
        Intent starter = new Intent(context.getApplicationContext(), ArticleDetailsActivity.class);
        starter.putExtra("id", id);
        starter.putExtra("tag", tag);
        context.startActivity(starter);
    }

    /**
     * "article_pay_suc" is the string mHandler posts after an Alipay result. Both success strings
     * reload the same path and refetch the counts, and the refetch hides the pay button once the
     * server reports the article as bought.
     */
    @Override
    protected void handleMessage(String msg) {
        super.handleMessage(msg);
        switch (msg) {
            case "ONLINE_WX_PAY_SUCCESS":
            case "article_pay_suc":
                webView.loadUrl(path);
                getArticleCount();
                break;
            case "article_pay_fail":
                //  支付宝支付失败的通知
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_article_details;
    }

    /**
     * The steps run in a fixed order. The id must be read before path is built, and initWebView
     * must run before the first loadUrl so its settings apply to that load. If the id is null,
     * path stays "" and that empty URL is loaded.
     */
    @Override
    protected void initView() {
        id = getIntent().getStringExtra("id");
        tag = getIntent().getIntExtra("tag", 0);
        // Disabling only blocks taps. The selected state still follows the server data set in
        // initView(bean).
        thumbTv.setEnabled(tag != 1);
        collectionIv.setEnabled(tag != 1);
        if (id != null)
            path = NetWorkClient.getBaseUrl() + "html/article.html?id=" + id + "&memberid=" + UserManager.getIns().getUser().getId();
        initWebView();
        webView.loadUrl(path);
        getArticleCount();

    }

    /**
     * Like and collect pass the view's current selected state, so the response handler knows
     * whether this tap added or cancelled.
     */
    @OnClick({R.id.collection_iv, R.id.thumb_tv, R.id.continue_pay, R.id.right_tv, R.id.tv_back})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.right_tv:
                if (shareDialog != null) {
                    shareDialog.show();
                }
                break;
            case R.id.collection_iv:
                collection(collectionIv.isSelected());
                break;
            case R.id.thumb_tv:
                thumb(thumbTv.isSelected());
                break;
            case R.id.continue_pay:
                showPayDialog();
                break;
        }
    }

    /**
     * Sets up the WebView once, before any page is loaded. The client set here applies to every
     * later navigation.
     */
    private void initWebView() {
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setVerticalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 启用javascript
        webSettings.setJavaScriptEnabled(true);
        //  启用 DOM
        webSettings.setDomStorageEnabled(true);
        //  设置缓存路径
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        //  设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //  设置支持缓存
        webSettings.setAppCacheEnabled(true);
        //  设置不阻止图片
        webSettings.setBlockNetworkImage(false);
        //  取消缩放
        webSettings.setSupportZoom(false);
        //  取消内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //  适配屏幕
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setWebViewClient(new WebViewClient() {
            // Loads every link inside this same WebView and returns true, so navigation never
            // leaves the activity for a browser.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("LLSSQQ", "shouldOverrideUrlLoading+url->" + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.e("LLSSQQ", "onPageStarted+url->" + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.e("LLSSQQ", "onPageFinished+url->" + url);
                // Runs after every finished page. It caps each image at the container width and
                // keeps its aspect ratio with auto height, so wide images fit the single-column
                // layout.
                webView.loadUrl("javascript:(function(){" +
                        "var objs = document.getElementsByTagName('img'); " +
                        "for(var i=0;i<objs.length;i++)  " +
                        "{var img = objs[i]; " +
                        "      img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                        "}" +
                        "})()");
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.e("onReceivedError", String.format("errorCode: %s, description: %s, when open: %s", errorCode, description, failingUrl));
            }

            // Cancelling stops any page whose certificate fails from loading, instead of showing
            // it anyway.
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //拒绝无效证书
                handler.cancel();
            }

        });

        // Returning true consumes the long press, so the WebView's default selection or context
        // menu never appears.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                //屏蔽长按事件
                return true;
            }
        });
    }

    /**
     * Called on start, after a like, and after a payment succeeds. Each response replaces
     * shareDialog with one built from the latest title, content, URL and image.
     */
    private void getArticleCount() {
        NetWorkClient.getInstance()
                .getArticleCountById(UserManager.getIns().getUser().getId(), null, id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<ArticleCountBean>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<ArticleCountBean> articleCountBeanBaseObjectModel) {
                        super.onNext(articleCountBeanBaseObjectModel);
                        ArticleCountBean bean = articleCountBeanBaseObjectModel.body;
                        initView(bean);
                        shareDialog = new ShareDialog(ArticleDetailsActivity.this, bean.getTitle(),
                                bean.getContent(), PathHelper.judgeUrl(bean.getUrl()), bean.getImage());
                        shareDialog.setResultListener(new ShareDialog.ResultInterface() {
                            @Override
                            public void success() {
                                showToast("分享成功");
                            }

                            @Override
                            public void failed() {
                                showToast("分享失败");
                            }
                        });
                    }
                });
    }

    /**
     * Any nonzero isCollect or isThumbCount counts as selected. Either the pay button or the
     * bottom bar is shown, never both. For example, isCharge true with isBuy 0 shows
     * "支付￥price阅读全文" and hides the bar, while isBuy 1 or a free article shows the bar instead.
     */
    @SuppressLint("SetTextI18n")
    private void initView(ArticleCountBean bean) {
        collectionIv.setSelected(bean.getIsCollect() != 0);
        thumbTv.setSelected(bean.getIsThumbCount() != 0);
        thumbTv.setText(String.valueOf(bean.getThumbCount()));
        checkTv.setText(String.valueOf(bean.getHitsCount()) + "人看过");
        continuePay.setText("支付￥" + bean.getPrice() + "阅读全文");
        if (!bean.isCharge() || bean.getIsBuy() != 0) {
            continuePay.setVisibility(View.GONE);
            bottomLl.setVisibility(View.VISIBLE);
        } else {
            continuePay.setVisibility(View.VISIBLE);
            bottomLl.setVisibility(View.GONE);
        }
    }

    /**
     * The same endpoint serves both like and unlike, and isSelect only chooses the toast. The new
     * selection and count come from refetching the counts, not from a local change.
     */
    private void thumb(boolean isSelect) {
        NetWorkClient.getInstance().articleZan(UserManager.getIns().getUser().getId(), null, id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        // A null model or any nonzero code counts as failure.
                        if (baseObjectModel != null && baseObjectModel.code == 0) {
                            if (isSelect) {
                                showToast("已取消");
                            } else {
                                showToast("点赞成功");
                            }
                            getArticleCount();
                        } else {
                            showToast("点赞失败");
                        }
                    }
                });
    }

    /**
     * Unlike thumb, this updates the icon locally from isSelect and does not refetch the counts. A
     * failed response gives no feedback.
     */
    private void collection(boolean isSelect) {
        NetWorkClient.getInstance().articleColletion(UserManager.getIns().getUser().getId(), null, id)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel>(this) {
                    @Override
                    public void onNext(BaseObjectModel baseObjectModel) {
                        super.onNext(baseObjectModel);
                        if (baseObjectModel != null && baseObjectModel.code == 0) {
                            if (isSelect) {
                                showToast("已取消收藏");
                                collectionIv.setSelected(false);
                            } else {
                                showToast("收藏成功");
                                collectionIv.setSelected(true);
                            }
                            // Posts "my_collect" on the bus after every successful collect or
                            // uncollect.
                            RxBus.getInstance().post("my_collect");
                        }
                    }
                });
    }


    /**
     * A new dialog is created on each tap. The type the user picks is passed to signData
     * unchanged.
     */
    private void showPayDialog() {
        PayDialog dialog = new PayDialog(this, getWindowManager(), "", 1);
        dialog.show();
        dialog.onClickListener(new PayDialog.MyDialogClickListener() {
            @Override
            public void onDialogClick(View view, int type) {
                signData(type);
            }
        });
    }

    /**
     * The type is both sent to the server and used to choose the payment path: 0 goes to alipay
     * and 1 to wxPay. A null response, a nonzero code or any other type does nothing.
     */
    private void signData(final int type) {
        NetWorkClient.getInstance()
                .buyArticle(UserManager.getIns().getUser().getId(), null, id, type)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<BaseObjectModel<CreateOnlineOrderEntity>>(this) {
                    @Override
                    public void onNext(BaseObjectModel<CreateOnlineOrderEntity> bean) {
                        super.onNext(bean);
                        if (bean != null) {
                            if (bean.code == 0) {
                                CreateOnlineOrderEntity object = bean.getObject();
                                switch (type) {
                                    case 0:
                                        alipay(object);
                                        break;
                                    case 1:
                                        wxPay(object);

                                        break;
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Copies the server-signed fields into a PayReq and dispatches it. No result comes back
     * through this method, so the page only refreshes if "ONLINE_WX_PAY_SUCCESS" later reaches
     * handleMessage.
     */
    private void wxPay(CreateOnlineOrderEntity bean) {
        //  注册appId
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(Constants.WX_APP_ID);
        //  支付请求实例
        PayReq request = new PayReq();
        request.appId = bean.getWxSign().getAppid();
        request.partnerId = bean.getWxSign().getPartnerid();
        request.prepayId = bean.getWxSign().getPrepayid();
        request.packageValue = bean.getWxSign().getPackageX();
        request.nonceStr = bean.getWxSign().getNoncestr();
        request.timeStamp = bean.getWxSign().getTimestamp();
        request.sign = bean.getWxSign().getSign();
        msgApi.sendReq(request);
    }

    /**
     * payV2 blocks until the payment finishes, so it runs on a new thread. Its result map is
     * handed to mHandler as a what = 1 message, which brings it back to the main thread for the
     * toast.
     */
    private void alipay(final CreateOnlineOrderEntity bean) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(ArticleDetailsActivity.this);
                Map<String, String> result = alipay.payV2(bean.getSign(), true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread thread = new Thread(payRunnable);
        thread.start();
    }


    /**
     * The Handler is created while the activity is being built on the main thread, so
     * handleMessage runs there. Both branches post a bus string, and only the success string
     * triggers the page reload in the activity's handleMessage.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(ArticleDetailsActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post("article_pay_suc");
                } else {
                    Toast.makeText(ArticleDetailsActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    RxBus.getInstance().post("article_pay_fail");
                }
            }
        }
    };
}
