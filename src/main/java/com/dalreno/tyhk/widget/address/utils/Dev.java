/*
 * Converts dp to whole pixels by the screen density, rounding up, so 1.3 dp at density 1.5 gives 2
 * px.
 */
package com.dalreno.tyhk.widget.address.utils;

import android.content.Context;

public class Dev {

    /**
     * dp转px
     */
    public static int dp2px(Context context, float dpValue) {
        return (int) Math.ceil(dpValue * context.getResources().getDisplayMetrics().density);
    }
}
