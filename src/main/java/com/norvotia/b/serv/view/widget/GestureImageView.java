/*
 * Shows the drawable through one Matrix. fit() resets the matrix so the picture fits the view and
 * is centred. A pinch then scales the matrix around the fingers' focus point, and a one-finger
 * move translates it while zoomed. userScale is the zoom on top of the fitted scale, clamped
 * between 1 and 4. fit() sets it back to 1 and runs when the drawable or the view size changes,
 * and when a pinch comes back to 1x.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * Image preview that fits the picture in the view, zooms with two fingers (1x to 4x) and drags a
 * zoomed picture with one.
 */
public class GestureImageView extends AppCompatImageView {

    /**
     * A limit on userScale, relative to the fitted size rather than the picture's pixels.
     */
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    /**
     * baseScale fits the picture to the view; userScale is the extra zoom the user has pinched on
     * top of it.
     */
    private float baseScale = 1f;
    private float userScale = 1f;
    /**
     * The last pointer position, used to turn moves into drag distances.
     */
    private float lastX;
    private float lastY;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the MATRIX scale type makes the view draw with the matrix passed to setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the product and recomputes the step. From userScale 3.5, a factor of 1.5
                // would give 5.25, so the target is 4 and the factor becomes 4 / 3.5 ≈ 1.143,
                // landing exactly on 4x.
                float target = Math.max(1f, Math.min(MAX_SCALE, userScale * factor));
                factor = target / userScale;
                userScale = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the picture is refitted, so earlier drags do not leave it off centre.
                if (userScale == 1f) {
                    fit();
                }
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The superclass constructor can call this before the matrix field is assigned, while it
        // is still null.
        if (matrix != null) {
            fit();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /**
     * Centres the picture, scaled to fit the view.
     */
    private void fit() {
        Drawable d = getDrawable();
        userScale = 1f;
        matrix.reset();
        // With no drawable, an unmeasured view, or a drawable without an intrinsic size, the
        // matrix stays at identity.
        if (d != null && getWidth() > 0 && getHeight() > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            // For a 1080x1920 view and a 2000x1000 picture, the scale is min(0.54, 1.92) = 0.54.
            // The picture becomes 1080x540 and is moved down (1920 - 540) / 2 = 690 px.
            baseScale = Math.min((float) getWidth() / d.getIntrinsicWidth(), (float) getHeight() / d.getIntrinsicHeight());
            matrix.postScale(baseScale, baseScale);
            matrix.postTranslate((getWidth() - d.getIntrinsicWidth() * baseScale) / 2f,
                    (getHeight() - d.getIntrinsicHeight() * baseScale) / 2f);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so isInProgress below reflects the current pinch.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the picture only outside a pinch, with one finger, while zoomed in.
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1 && userScale > 1f) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    setImageMatrix(matrix);
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the remaining one becomes the reference (index 1
                // if index 0 lifted), so the next move does not jump.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(keep);
                lastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
                // All touch events are consumed, so clicks are reported here, which also serves
                // accessibility services.
                performClick();
                return true;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
