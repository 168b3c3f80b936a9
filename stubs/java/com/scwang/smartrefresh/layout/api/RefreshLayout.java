package com.scwang.smartrefresh.layout.api;

/**
 * Replacement for SmartRefreshLayout 1.0.x: the layout as its listeners and header creators see it.
 */
public interface RefreshLayout {
    RefreshLayout setPrimaryColorsId(int... colorIds);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    boolean isRefreshing();

    boolean isLoading();
}
