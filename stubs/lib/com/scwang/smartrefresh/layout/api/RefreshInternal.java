// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): what a header or footer
// shows for the layout.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {

    View getView();

    void setPrimaryColors(int... colors);
}
