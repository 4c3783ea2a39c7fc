/*
 * Parses and writes the JSON body of a diagnosis message, which carries only an order id that the
 * view holder reads on click.
 */
package com.dalreno.tyhk.netease.session.extension;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The attachment of a diagnosis (prescription) message: the drug order the doctor made, as JSON
 * {"orderId":"..."}.
 */
public class DiagnosisAttachment implements MsgAttachment {

    private static final String KEY_ORDER_ID = "orderId";

    private String orderId;

    public DiagnosisAttachment(String json) {
        try {
            // A body without orderId leaves the id null; text that is not a JSON object throws
            // IllegalArgumentException.
            orderId = new JSONObject(json).optString(KEY_ORDER_ID, null);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    public String toJson(boolean send) {
        try {
            // The send flag is ignored; an id of abc writes {"orderId":"abc"}, the form the
            // constructor reads, and a null id writes {}.
            return new JSONObject().put(KEY_ORDER_ID, orderId).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
