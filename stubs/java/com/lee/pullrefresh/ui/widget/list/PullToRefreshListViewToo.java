package com.lee.pullrefresh.ui.widget.list;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.TextView;

/**
 * Replacement for the maker's pull-refresh module: PullToRefreshBase around a PullListView. With
 * scroll loading on, reaching the list's last item loads more (while there is more data), and a
 * footer row in the list tells the loading state.
 */
public class PullToRefreshListViewToo extends PullToRefreshBase<PullListView> implements AbsListView.OnScrollListener {

    private TextView loadFooter;

    public PullToRefreshListViewToo(Context context) {
        this(context, null);
    }

    public PullToRefreshListViewToo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected PullListView createRefreshableView(Context context, AttributeSet attrs) {
        PullListView listView = new PullListView(context);
        listView.setOnScrollListener(this);
        return listView;
    }

    @Override
    public void setScrollLoadEnabled(boolean enabled) {
        super.setScrollLoadEnabled(enabled);
        if (enabled && loadFooter == null) {
            loadFooter = newStateText();
            getRefreshableView().addFooterView(loadFooter, null, false);
        } else if (!enabled && loadFooter != null) {
            getRefreshableView().removeFooterView(loadFooter);
            loadFooter = null;
        }
        showFooterState();
    }

    @Override
    protected void showFooterState() {
        super.showFooterState();
        if (loadFooter != null) {
            loadFooter.setText(footerText());
        }
    }

    @Override
    protected boolean isReadyForPullUp() {
        PullListView list = getRefreshableView();
        return list.getCount() == 0 || list.getLastVisiblePosition() >= list.getCount() - 1 && !list.canScrollVertically(1);
    }

    @Override
    protected boolean isReadyForPullDown() {
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // scrolled (not merely laid out) far enough to show the last row
        if (isScrollLoadEnabled() && firstVisibleItem > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoading();
        }
    }
}
