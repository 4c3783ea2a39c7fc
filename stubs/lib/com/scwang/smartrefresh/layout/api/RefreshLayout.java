// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the layout as its listeners
// and header creators see it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout setNoMoreData(boolean noMoreData);

    /** [0] is the header's background colour, [1] its text and spinner colour. */
    RefreshLayout setPrimaryColorsId(int... colorIds);
}
