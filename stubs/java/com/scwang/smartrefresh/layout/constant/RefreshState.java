package com.scwang.smartrefresh.layout.constant;

/**
 * Replacement for SmartRefreshLayout 1.0.x: the states a refresh layout passes through, which its
 * header and footer show.
 */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish,
    PullToUpLoad, ReleaseToLoad, Loading, LoadFinish
}
