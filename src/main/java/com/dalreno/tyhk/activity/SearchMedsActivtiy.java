/*
 * Lets the user choose a drug search term by typing, by tapping a remembered term or by speaking,
 * then hands the term on and closes the screen. The keyboard search action, both search buttons
 * and the final voice result share the same steps. They read the comma-joined history string from
 * UserManager and append the term only if no stored entry equals it. They then wrap the trimmed
 * field text in a SearchKey, post it on RxBus and call finish. showHistoryList runs once from
 * initView, and voice results arrive through a RecognizerDialog whose pieces are merged in hashMap
 * before being written into the search field.
 */
package com.dalreno.tyhk.activity;

import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.dalreno.tyhk.R;
import com.dalreno.tyhk.adapter.SearchHistoryAdapter;
import com.dalreno.tyhk.base.MyBaseActivity;
import com.dalreno.tyhk.entity.SearchKey;
import com.dalreno.tyhk.helper.GlobalHelper;
import com.dalreno.tyhk.utils.Pinyin4jUtil;
import com.dalreno.tyhk.utils.RxBus;
import com.dalreno.tyhk.utils.UserManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索药
 */
public class SearchMedsActivtiy extends MyBaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.search_et)
    EditText searchEt;
    @BindView(R.id.voice_iv)
    ImageView voiceIv;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.history_RecyclerView)
    RecyclerView historyRecyclerView;
    @BindView(R.id.voice_search_TextView)
    TextView voiceSearchTextView;
    @BindView(R.id.voice_search_Layout)
    RelativeLayout voiceSearchLayout;
    @BindView(R.id.delete_history_ImageView)
    ImageView deleteHistoryImageView;
    /**
     * Newest-first copy of up to three history entries; it stays null when showHistoryList finds
     * no stored history, which is why the delete handler checks for null before clearing it.
     */
    private List<String> historyList;
    private SearchHistoryAdapter searchHistoryAdapter;
    // 用HashMap存储听写结果
    private HashMap<String, String> hashMap = new LinkedHashMap<>();
    /**
     * Created in initView and released in onDestroy; setVoiceParams configures it, while the
     * recognition shown to the user runs through the separate dialog built in btnVoice.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * Only logs a failing init code; nothing stops the recognizer from being used afterwards.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != ErrorCode.SUCCESS) {
                Log.e("tag", "初始化失败，错误码" + code);
            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search_meds;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Assumes initView already created the recognizer, since the field is only assigned there.
        speechRecognizer.destroy();
    }

    @Override
    protected void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        historyRecyclerView.setLayoutManager(linearLayoutManager);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {


                // Only the IME search action is consumed; any other action returns false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // History is one string of entries joined by commas, oldest first because new
                    // terms are appended at the end.
                    String str = UserManager.getIns().getDrugSearchHistory();
                    if (TextUtils.isEmpty(str)) {
                        UserManager.getIns().saveDrugSearchHistory(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                    } else {
                        if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                            String[] strings = str.split(",");

                            boolean flag = false;
                            // Exact, case-sensitive match against each stored entry; e.g. with
                            // "aspirin,ibuprofen" stored, typing "aspirin" saves nothing, while
                            // "insulin" saves "aspirin,ibuprofen,insulin".
                            for (int i = 0; i < strings.length; i++) {
                                if (strings[i].equals(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()))) {
                                    flag = true;
                                }
                            }
                            if (!flag) {
                                UserManager.getIns().saveDrugSearchHistory(str + "," + GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                            }
                        }
                    }


                    // The posted key is the trimmed field text without trimInnerSpaceStr, so it
                    // can differ from the form stored in history.
                    SearchKey searchKey = new SearchKey(searchEt.getText().toString().trim());
                    RxBus.getInstance().post(searchKey);
                    finish();
                    return true;
                }
                return false;
            }
        });

        showHistoryList();

        // 初始化语音识别对象
        SpeechUtility.createUtility(SearchMedsActivtiy.this, SpeechConstant.APPID + "=YOUR_APP_ID");
        // The speech utility is set up first; the recognizer then reports its init status to
        // initListener.
        speechRecognizer = SpeechRecognizer.createRecognizer(SearchMedsActivtiy.this, initListener);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {

            // Back closes the screen without posting any SearchKey and consumes the key; all other
            // keys fall through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * One handler for all six clickable views; the generated ViewBinding class wires each view to
     * it.
     */
    @OnClick({R.id.iv_back, R.id.search_iv, R.id.search_tv, R.id.voice_iv, R.id.voice_search_Layout, R.id.delete_history_ImageView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Same history merge, post and finish as the keyboard search action.
            case R.id.search_iv: {
                String str = UserManager.getIns().getDrugSearchHistory();
                if (TextUtils.isEmpty(str)) {
                    UserManager.getIns().saveDrugSearchHistory(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                } else {
                    if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                        String[] strings = str.split(",");

                        boolean flag = false;
                        for (int i = 0; i < strings.length; i++) {
                            if (strings[i].equals(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()))) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            UserManager.getIns().saveDrugSearchHistory(str + "," + GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                        }
                    }
                }

                SearchKey searchKey = new SearchKey(searchEt.getText().toString().trim());
                RxBus.getInstance().post(searchKey);
                finish();
            }
            break;

            // Identical steps to the search icon, for the text button.
            case R.id.search_tv: {
                String str = UserManager.getIns().getDrugSearchHistory();
                if (TextUtils.isEmpty(str)) {
                    UserManager.getIns().saveDrugSearchHistory(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                } else {
                    if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                        String[] strings = str.split(",");

                        boolean flag = false;
                        for (int i = 0; i < strings.length; i++) {
                            if (strings[i].equals(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()))) {
                                flag = true;
                            }
                        }
                        if (!flag) {
                            UserManager.getIns().saveDrugSearchHistory(str + "," + GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                        }
                    }
                }

                SearchKey searchKey = new SearchKey(searchEt.getText().toString().trim());
                RxBus.getInstance().post(searchKey);
                finish();
            }
            break;
            case R.id.voice_search_Layout:
                btnVoice();
                break;
            case R.id.voice_iv:
                btnVoice();
                break;
            case R.id.delete_history_ImageView:

                // Clears the stored history; the on-screen list is emptied only if showHistoryList
                // built an adapter, and the delete icon is hidden either way.
                UserManager.getIns().saveDrugSearchHistory("");
                if (historyList != null && historyList.size() > 0) {
                    historyList.clear();
                    searchHistoryAdapter.notifyDataSetChanged();
                }
                deleteHistoryImageView.setVisibility(View.GONE);
                break;

            default:
        }
    }

    /**
     * 显示历史搜索列表
     */
    private void showHistoryList() {
        String str = UserManager.getIns().getDrugSearchHistory();
        Log.e(TAG, "showHistoryList: " + str);
        // An empty or missing history hides the delete icon and leaves historyList and the adapter
        // unset.
        if (!TextUtils.isEmpty(str)) {
            deleteHistoryImageView.setVisibility(View.VISIBLE);
            String[] strings = str.split(",");

            if (strings.length > 0) {
                historyList = new ArrayList<>();

                // 最多显示最近的3条，新的在前
                for (int i = 0; i < strings.length; i++) {
                    if (i < 3) {
                        historyList.add(strings[strings.length - 1 - i]);
                    }
                }
                Log.e(TAG, "showHistoryList: " + historyList.size());
                // The adapter is built only here, so with no stored history searchHistoryAdapter
                // stays null.
                searchHistoryAdapter = new SearchHistoryAdapter(SearchMedsActivtiy.this, historyList);

                historyRecyclerView.setAdapter(searchHistoryAdapter);
                searchHistoryAdapter.onClickListener(new SearchHistoryAdapter.MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, String item) {
                        // Takes the text from historyList by position instead of the item
                        // argument, and unlike the other search paths does not touch the saved
                        // history.
                        searchEt.setText(historyList.get(position));
                        searchEt.clearFocus();
                        SearchKey searchKey = new SearchKey(searchEt.getText().toString().trim());
                        RxBus.getInstance().post(searchKey);
                        finish();
                    }
                });
            }

        } else {
            deleteHistoryImageView.setVisibility(View.GONE);
        }
    }

    /**
     * 语音输入
     */
    private void btnVoice() {
        // Configures the recognizer object; the dialog created below gets its own language, accent
        // and engine settings.
        setVoiceParams();
        // 清空存储的识别结果数据
        hashMap.clear();
        // UI听写结果

        RecognizerDialogListener listener = new RecognizerDialogListener() {
            @Override
            public void onResult(RecognizerResult revgResult, boolean isLast) {
                printResult(revgResult, isLast);
            }

            @Override
            public void onError(SpeechError Error) {
            }
        };
        // A new dialog is made for every voice press, with no init listener.
        RecognizerDialog recoDialog = new RecognizerDialog(SearchMedsActivtiy.this, null);
        // 设置语音识别参数
        recoDialog.setParameter(SpeechConstant.LANGUAGE, "zh_cn");// 设置听写语言
        recoDialog.setParameter(SpeechConstant.ACCENT, "mandarin");// 设置中文
        recoDialog.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);// 使用云端引擎
        recoDialog.setListener(listener);
        recoDialog.show();
        Toast.makeText(this, "请开始说话", Toast.LENGTH_SHORT).show();
    }

    /**
     * 语音识别结果解析
     *
     * @param results
     * @param isLast  whether this is the last piece of the phrase
     */
    private void printResult(RecognizerResult results, boolean isLast) {
        // The same result string is parsed twice: once with Gson for the words and once with
        // JSONObject for the sn field.
        String text = parseIatResult(results.getResultString());


        String sn = null;
        // 读取json结果中的sn字段
        try {
            JSONObject resultJson = new JSONObject(results.getResultString());
            // optString gives "" when sn is absent; if the JSON cannot be parsed, sn stays null,
            // which the LinkedHashMap still accepts as a key.
            sn = resultJson.optString("sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Pieces are keyed by sn and joined in first-arrival order; e.g. sn "1" → "ab" then sn "2"
        // → "cd" gives "abcd", and a repeated sn replaces its text in its original position.
        hashMap.put(sn, text);

        StringBuffer resultBuffer = new StringBuffer();
        for (String key : hashMap.keySet()) {
            resultBuffer.append(hashMap.get(key));
        }
        Log.e(TAG, "printResult: " + resultBuffer.toString());
        // The field shows the joined text after Pinyin4jUtil.getPinYinHeadChar, so the saved
        // history and the posted key use that converted form.
        searchEt.setText(Pinyin4jUtil.getPinYinHeadChar(resultBuffer.toString()));

        // Moves the cursor to the end of the trimmed text so further typing continues after the
        // recognized words.
        searchEt.setSelection(searchEt.getText().toString().trim().length());
        // Earlier pieces only show in the field; the last one ends the phrase.
        if (!isLast) {
            return;
        }

        // Same history merge as the typed search paths, applied to the converted voice text.
        String str = UserManager.getIns().getDrugSearchHistory();
        if (TextUtils.isEmpty(str)) {
            UserManager.getIns().saveDrugSearchHistory(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
        } else {
            if (!TextUtils.isEmpty(searchEt.getText().toString().trim())) {
                String[] strings = str.split(",");

                boolean flag = false;
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].equals(GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()))) {
                        flag = true;
                    }
                }
                if (!flag) {
                    UserManager.getIns().saveDrugSearchHistory(str + "," + GlobalHelper.trimInnerSpaceStr(searchEt.getText().toString().trim()));
                }
            }
        }

        // The whole phrase is posted as the key and the screen closes.
        SearchKey searchKey = new SearchKey(searchEt.getText().toString().trim());
        RxBus.getInstance().post(searchKey);
        finish();

    }

    /**
     * Keeps only the first candidate word of each segment; e.g. ws
     * [{cw:[{w:"a"}]},{cw:[{w:"b"},{w:"c"}]}] returns "ab".
     */
    public static String parseIatResult(String json) {
        Log.e("haha", "parseIatResult: " + json);
        Gson gson = new Gson();
        // Gson fills ws, cw and w by field name, and other JSON fields are ignored.
        Voice voice = gson.fromJson(json, Voice.class);
        StringBuffer ret = new StringBuffer();

        for (Voice.WSBean ws : voice.ws) {

            ret.append(ws.cw.get(0).w);

        }


        return ret.toString();
    }

    /**
     * Mirrors the nesting of a dictation result: a list of segments, each holding a list of
     * candidate words.
     */
    public class Voice {

        public ArrayList<WSBean> ws;

        public class WSBean {
            public ArrayList<CWBean> cw;
        }

        public class CWBean {
            public String w;
        }
    }


    /**
     * 参数设置
     */
    private void setVoiceParams() {
        // 清空参数
        speechRecognizer.setParameter(SpeechConstant.PARAMS, null);
        // 设置听写引擎
        speechRecognizer.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
        // 设置返回结果格式
        speechRecognizer.setParameter(SpeechConstant.RESULT_TYPE, "json");
        // 设置语言
        speechRecognizer.setParameter(SpeechConstant.LANGUAGE, "zh_cn");
        // 设置语言区域
        speechRecognizer.setParameter(SpeechConstant.ACCENT, "mandarin");
        // 设置语音前端点:静音超时时间，即用户多长时间不说话则当做超时处理
        speechRecognizer.setParameter(SpeechConstant.VAD_BOS, "4000");
        // 设置语音后端点:后端点静音检测时间，即用户停止说话多长时间内即认为不再输入， 自动停止录音
        speechRecognizer.setParameter(SpeechConstant.VAD_EOS, "1000");
        // 设置标点符号,设置为"0"返回结果无标点,设置为"1"返回结果有标点
        speechRecognizer.setParameter(SpeechConstant.ASR_PTT, "0");
        // 设置音频保存路径，保存音频格式支持pcm、wav，设置路径为sd卡请注意WRITE_EXTERNAL_STORAGE权限
        speechRecognizer.setParameter(SpeechConstant.AUDIO_FORMAT, "wav");
        // The recording is written to msc/iat.wav under the external storage root.
        speechRecognizer.setParameter(SpeechConstant.ASR_AUDIO_PATH, Environment.getExternalStorageDirectory() + "/msc/iat.wav");
    }

}
