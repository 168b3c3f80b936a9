/*
 * Keeps a header line, the refreshable view and a footer line in a vertical layout, and starts a
 * refresh or a load when a drag passes four touch slops and is released. Unlike the library, where
 * the header and footer are loading layouts that scroll into view with the finger, here they are
 * plain TextViews that only change text and visibility, and the content never moves.
 */
package com.lee.pullrefresh.ui.widget.list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Replacement for the maker's pull-refresh module: a vertical layout holding a header line and the
 * refreshable view (and, when pulling up is on, a footer line). Pulling down from the top (or
 * doPullRefreshing) refreshes, pulling up from the bottom (when enabled) or the subclass's scroll
 * loading loads more; each tells the OnRefreshListener once, and lasts until
 * onPullDownRefreshComplete/onPullUpRefreshComplete. setHasMoreData(false) stops loading more.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public interface OnRefreshListener<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private OnRefreshListener<T> listener;
    private boolean pullRefreshEnabled = true;
    private boolean pullLoadEnabled;
    private boolean scrollLoadEnabled;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loading;
    private final int touchSlop;
    private float downY;
    private int dragDirection;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = newStateText();
        header.setVisibility(GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        footer = newStateText();
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullDown();

    protected abstract boolean isReadyForPullUp();

    protected TextView newStateText() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        tv.setPadding(0, pad, 0, pad);
        return tv;
    }

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> refreshListener) {
        listener = refreshListener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setPullLoadEnabled(boolean enabled) {
        pullLoadEnabled = enabled;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        scrollLoadEnabled = enabled;
    }

    public boolean isScrollLoadEnabled() {
        return scrollLoadEnabled;
    }

    public void setHasMoreData(boolean hasMore) {
        hasMoreData = hasMore;
        showFooterState();
    }

    /** Starts a refresh after the delay, as if pulled down, when pulling down is on. */
    public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
        // The smoothScroll argument is ignored here, and the header just becomes visible with its
        // text. The library scrolls the header into view, animated when smoothScroll is true.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startRefreshing();
            }
        }, delayMillis);
    }

    public void onPullDownRefreshComplete() {
        if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
        }
    }

    public void onPullUpRefreshComplete() {
        if (loading) {
            loading = false;
            showFooterState();
        }
    }

    protected void startRefreshing() {
        if (!pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        if (listener != null) {
            listener.onPullDownToRefresh(this);
        }
    }

    protected void startLoading() {
        if (loading || refreshing || !hasMoreData || !(pullLoadEnabled || scrollLoadEnabled)) {
            return;
        }
        loading = true;
        showFooterState();
        if (listener != null) {
            listener.onPullUpToRefresh(this);
        }
    }

    protected String footerText() {
        return loading ? "正在加载..." : hasMoreData ? "上拉加载更多" : "没有更多数据了";
    }

    /** The pull-up footer is shown only while pulling up is on and something is loading or done. */
    protected void showFooterState() {
        footer.setText(footerText());
        footer.setVisibility(pullLoadEnabled && (loading || !hasMoreData) ? VISIBLE : GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dragDirection == 0 && Math.abs(dy) > touchSlop && !refreshing && !loading) {
                    if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
                        dragDirection = 1;
                    } else if (dy < 0 && pullLoadEnabled && hasMoreData && isReadyForPullUp()) {
                        dragDirection = -1;
                    }
                }
                break;
            default:
                break;
        }
        return dragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragDirection == 0) {
            return false;
        }
        int threshold = touchSlop * 4;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragDirection > 0) {
                    header.setText(dy > threshold ? "松开刷新" : "下拉刷新");
                    header.setVisibility(VISIBLE);
                } else {
                    footer.setText(-dy > threshold ? "松开加载更多" : "上拉加载更多");
                    footer.setVisibility(VISIBLE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                int direction = dragDirection;
                dragDirection = 0;
                if (direction > 0 && release && dy > threshold) {
                    startRefreshing();
                } else if (direction < 0 && release && -dy > threshold) {
                    startLoading();
                } else {
                    header.setVisibility(refreshing ? VISIBLE : GONE);
                    showFooterState();
                }
                return true;
            default:
                return true;
        }
    }
}
