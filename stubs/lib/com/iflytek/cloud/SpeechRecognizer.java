// Stand-in for iFlytek MSC's com.iflytek.cloud.SpeechRecognizer (not available here). It keeps its
// parameters; the words themselves come from ui.RecognizerDialog, where they are typed.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private final Map<String, String> params = new HashMap<>();

    private SpeechRecognizer() {
    }

    /** The listener hears ErrorCode.SUCCESS on the main thread. */
    public static SpeechRecognizer createRecognizer(Context context, final InitListener listener) {
        SpeechRecognizer recognizer = new SpeechRecognizer();
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ErrorCode.SUCCESS);
                }
            });
        }
        return recognizer;
    }

    /** PARAMS with null clears every parameter. */
    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Frees the recognizer; it is not used again. */
    public boolean destroy() {
        // This stub only clears the kept parameters. MSC's destroy also releases the recognition
        // engine, which this stub does not have.
        params.clear();
        return true;
    }
}
