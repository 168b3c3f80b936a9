/*
 * Animates the text from 0 to a stored target over one second with an int ValueAnimator.
 * withNumber returns the view, so calls chain as withNumber(120).start(), and each start runs a
 * new animator.
 */
package com.norvotia.b.serv.view.number;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Number that counts up from 0 to the value given to withNumber when start() is called.
 */
public class RiseNumberTextView extends AppCompatTextView {
    private static final long DURATION = 1000;
    private int number;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView withNumber(int number) {
        this.number = number;
        return this;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofInt(0, number);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the current integer, so a negative target counts down from 0.
                setText(String.valueOf(animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
