/*
 * GridView that, when placed inside a ScrollView, lays out at the height of all its rows instead
 * of scrolling within a clipped height. Only onMeasure differs from GridView; it swaps the height
 * constraint for a very large AT_MOST one.
 */
package com.norvotia.b.serv.view.categreyte;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * Description:自定义Gridview适配scrollview的显示
 */

public class GridViewForScrollView extends GridView{

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //重新计算expandSpec的值
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST) + 30;

        // The size part of the spec is 2^29 - 1; adding 30 to the packed value only raises that
        // size, since it stays below 2^30, so the mode remains AT_MOST.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
