/*
 * Colours the characters from start up to, not including, end; indices outside the text make
 * setSpan throw.
 */
package com.dalreno.tyhk.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字部分着色
 */
public class TextViewUtils {

    public static CharSequence richTextColor(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
