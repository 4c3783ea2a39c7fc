// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout). The stand-in's header and
// footer always sit in line with the content and move with it, which is what Translate means.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
