/*
 * Checks each scroll change against the height of the first child and calls the registered
 * listener when a downward scroll reaches the end.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll view that tells its listener when it has been scrolled to the bottom of its content.
 */
public class ScrollViewEndView extends NestedScrollView {
    private OnScrollBottomListener onScrollBottomListener;

    public interface OnScrollBottomListener {
        void srollToBottom();
    }

    public ScrollViewEndView(Context context) {
        super(context);
    }

    public ScrollViewEndView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this.onScrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener or content there is nothing to measure or tell.
        if (onScrollBottomListener == null || getChildCount() == 0) {
            return;
        }
        View child = getChildAt(0);
        // Only downward moves count. Example: a view 800 high over content 2000 high at t 1200
        // gives 2000 >= 2000 and fires; each further downward change at the end fires again.
        if (t > oldt && t + getHeight() >= child.getMeasuredHeight()) {
            onScrollBottomListener.srollToBottom();
        }
    }
}
