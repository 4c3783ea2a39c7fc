/*
 * Installs an input filter that strips emoji and other symbols from text typed or pasted into an
 * EditText.
 */
package com.dalreno.tyhk.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * 输入框过滤表情
 */
public class EditUtils {

    private static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder sb = new StringBuilder();
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                int type = Character.getType(c);
                // Emoji outside the BMP arrive as surrogate pairs and are dropped, while letters,
                // Chinese included, pass; typing a and a smiley keeps only a.
                if (type != Character.SURROGATE && type != Character.OTHER_SYMBOL) {
                    sb.append(c);
                }
            }
            // Returning null keeps the input as typed; a string replaces it.
            return sb.length() == end - start ? null : sb.toString();
        }
    };

    public static void setEtEmojiFilter(EditText editText) {
        // setFilters replaces filters set before, such as a maxLength from the layout.
        editText.setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    public static void setEtEmojiFilter(EditText editText, int max) {
        editText.setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(max)});
    }
}
