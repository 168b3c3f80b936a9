/*
 * Draws a white rectangle with a triangular arrow underneath its children. The side named by mLook
 * gets padding equal to the arrow length, so children sit inside the rectangle while the arrow
 * fills that padded strip out to the view edge. setLook changes the padding and redraws;
 * setLookPosition only moves the arrow along its side.
 */
package com.evlabex.eu.dialoglibray.alldetail;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Speech-bubble frame: its children sit inside a white box with a small arrow on one side (look),
 * at lookPosition px from the start of that side.
 */
public class BubbleLayout extends FrameLayout {

    public enum Look {
        LEFT, TOP, RIGHT, BOTTOM
    }

    private Look mLook = Look.BOTTOM;
    private int mLookPosition = 0;
    /**
     * Arrow depth, 8dp in pixels; it is also the padding on the arrow side.
     */
    private final int mLookLength;
    /**
     * Arrow base width, 12dp in pixels.
     */
    private final int mLookWidth;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; without this call the box and arrow would not be
        // drawn.
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        mLookLength = (int) (8 * density);
        mLookWidth = (int) (12 * density);
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        applyPadding();
    }

    public void setLook(Look look) {
        mLook = look;
        applyPadding();
        invalidate();
    }

    public void setLookPosition(int lookPosition) {
        mLookPosition = lookPosition;
        invalidate();
    }

    private void applyPadding() {
        // All four sides are set, so padding from XML or an earlier setPadding call is replaced
        // with 0 on every side without the arrow.
        setPadding(mLook == Look.LEFT ? mLookLength : 0, mLook == Look.TOP ? mLookLength : 0,
                mLook == Look.RIGHT ? mLookLength : 0, mLook == Look.BOTTOM ? mLookLength : 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = w - getPaddingRight();
        int bottom = h - getPaddingBottom();
        canvas.drawRect(left, top, right, bottom, mPaint);
        mPath.reset();
        // The base starts at mLookPosition and the tip lies half the width further on. Example at
        // density 2 with BOTTOM and position 40: length 16 and width 24, so the triangle runs from
        // (40, h-16) to the tip (52, h) and back to (64, h-16).
        switch (mLook) {
            case TOP:
                mPath.moveTo(mLookPosition, top);
                mPath.lineTo(mLookPosition + mLookWidth / 2f, 0);
                mPath.lineTo(mLookPosition + mLookWidth, top);
                break;
            case BOTTOM:
                mPath.moveTo(mLookPosition, bottom);
                mPath.lineTo(mLookPosition + mLookWidth / 2f, h);
                mPath.lineTo(mLookPosition + mLookWidth, bottom);
                break;
            case LEFT:
                mPath.moveTo(left, mLookPosition);
                mPath.lineTo(0, mLookPosition + mLookWidth / 2f);
                mPath.lineTo(left, mLookPosition + mLookWidth);
                break;
            case RIGHT:
                mPath.moveTo(right, mLookPosition);
                mPath.lineTo(w, mLookPosition + mLookWidth / 2f);
                mPath.lineTo(right, mLookPosition + mLookWidth);
                break;
        }
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        // The box and arrow are painted here first, and children are drawn after onDraw, on top of
        // them.
        super.onDraw(canvas);
    }
}
