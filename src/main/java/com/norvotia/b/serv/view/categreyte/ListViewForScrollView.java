/*
 * ListView that, inside a ScrollView, measures itself to the combined height of its items so that
 * the outer ScrollView does the scrolling. The only override is onMeasure, which replaces the
 * height constraint with a huge AT_MOST size.
 */
package com.norvotia.b.serv.view.categreyte;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ListViewForScrollView extends ListView {

    public ListViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewForScrollView(Context context) {
        super(context);
    }

    public ListViewForScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算expandSpec的值
        //(MeasureSpec.AT_MOST)：   比如：ScrollView的孩子，ScrollView让其孩子最大，只能最大多少，不能超出 ScrollView 的范围
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2
                , MeasureSpec.AT_MOST) + 30;

        // Under AT_MOST, ListView's measurement sums its items' heights up to the given size, so
        // the result is the full content height.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
