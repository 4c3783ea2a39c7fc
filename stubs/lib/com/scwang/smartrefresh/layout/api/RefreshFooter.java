// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout): the strip shown under the
// content while more is loading, or when there is no more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {

    void setNoMoreData(boolean noMoreData);
}
