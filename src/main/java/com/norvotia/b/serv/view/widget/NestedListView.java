/*
 * ListView that measures tall enough to show every row instead of scrolling.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class NestedListView extends ListView {

    public NestedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 高度使用 AT_MOST 和 Integer.MAX_VALUE >> 2，使列表完整展开显示所有条目
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in its top two bits, so the size is shifted right by 2 to
        // fit; with AT_MOST, ListView adds up all item heights.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST));
    }
}
