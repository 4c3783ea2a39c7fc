// Stand-in for iFlytek MSC's com.iflytek.cloud.RecognizerResult (not available here): one piece of
// dictation as JSON, {"sn":1,"ls":true,"ws":[{"cw":[{"w":"words"}]}]}.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
