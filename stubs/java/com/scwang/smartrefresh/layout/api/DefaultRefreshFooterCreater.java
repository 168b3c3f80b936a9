package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Replacement for SmartRefreshLayout 1.0.x: makes the footer of every layout given none.
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
