// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the strip shown above the
// content while it refreshes.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader extends RefreshInternal {

    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
}
