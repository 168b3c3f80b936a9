package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Replacement for SmartRefreshLayout 1.0.x: the view shown below the content while pulling up and
 * loading more; it also tells when there is no more to load.
 */
public interface RefreshFooter {
    View getView();

    void setPrimaryColors(int... colors);

    void onStateChanged(RefreshLayout layout, RefreshState newState);

    void setLoadmoreFinished(boolean finished);
}
