/*
 * A ViewFlipper that cycles through a caller-supplied list of views, sliding each in and out with
 * two animation resources. The constructor sets the interval and animations once; setViews then
 * replaces the children and starts flipping.
 */
package com.norvotia.b.serv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.norvotia.b.serv.R;

import java.util.List;

/**
 * 不断间隔滚动效果
 */
public class UPMarqueeView extends ViewFlipper {

    private Context mContext;

    private boolean isSetAnimDuration = false;
    /**
     * Flip interval in milliseconds, so 3 * 1000 shows each view for 3000 ms before the next
     * slides in.
     */
    private int interval = 3 * 1000;
    private int animDuration = 1 * 1000;

    public UPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        mContext = context;

        setFlipInterval(interval);

        Animation animInto = AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_in);
        // Only when isSetAnimDuration is true does animDuration replace the duration loaded from
        // the resource.
        if (isSetAnimDuration) {
            animInto.setDuration(animDuration);
        }
        setInAnimation(animInto);

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.menu_bottombar_out2);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    /**
     * 设置循环的views
     */
    public void setViews(List<View> views) {
        // Null or empty input returns early, leaving the current children and flipping state
        // untouched.
        if (views == null || views.size() == 0){
            return;
        }
        removeAllViews();
        for (int i = 0; i < views.size(); i++) {
            addView(views.get(i));
        }
        startFlipping();
    }

}
