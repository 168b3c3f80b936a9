/*
 * Draws a filled, anti-aliased circle centred in the view and as large as the smaller side allows.
 * setCurPointBG changes the colour of the one Paint and asks for a redraw; onDraw reads that Paint
 * on every pass, so it draws in Paint's default black until a colour is set.
 */
package com.norvotia.b.serv.view.point;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点：日程列表前的状态小圆点，颜色随状态改变
 */
public class PointView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointView(Context context) {
        super(context);
    }

    public PointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * colorResId: a colour resource (R.color.*) for the dot.
     */
    public void setCurPointBG(int colorResId) {
        paint.setColor(ContextCompat.getColor(getContext(), colorResId));
        // Changing the Paint alone does not redraw the view, so the new colour would only appear
        // on the next unrelated redraw.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The smaller side decides the radius: a 20x12 px view gets radius 6, so the dot touches
        // the top and bottom edges but not the sides.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
