// Stand-in for NetEase NIM UIKit's com.netease.nim.uikit.business.contact.core.query.PinYin (not
// available here). The stand-in has no contact search, so there is no pinyin table to load.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

public class PinYin {

    public static void init(Context context) {
    }

    public static void validate() {
    }
}
