/*
 * Runs the ticker with a main-thread Handler and one self-rescheduling runnable that advances
 * currentId in a cycle and posts itself again after textStillTime. Start and stop add or remove
 * that runnable. Detach and attach pause and resume it while the scrolling flag is kept. No line
 * is shown until setText(float, int, int) has installed the view factory, and setAnimTime sets the
 * upward slide. setTextList restarts the cycle at the first line on the next tick.
 */
package com.norvotia.b.serv.view.bobao;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical headline ticker ("播报"): shows the lines of its list one after another, each held for
 * the still time and slid in upward over the anim time.
 */
public class FqmVerticalTextview extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private List<String> textList = new ArrayList<>();
    private float textSize = 14;
    private int padding = 0;
    private int textColor = 0xff333333;
    private long textStillTime = 3000;
    private long animTime = 500;
    /**
     * -1 makes the first tick show index 0.
     */
    private int currentId = -1;
    private boolean scrolling = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 0) {
                // With three lines the index runs 0, 1, 2, 0 and so on.
                currentId = (currentId + 1) % textList.size();
                setText(textList.get(currentId));
            }
            // Rescheduling continues even with an empty list, so lines set later show up on a
            // following tick.
            handler.postDelayed(this, textStillTime);
        }
    };

    public FqmVerticalTextview(Context context) {
        this(context, null);
    }

    public FqmVerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<String> list) {
        textList = list == null ? new ArrayList<String>() : list;
        currentId = -1;
    }

    /**
     * Text size in sp, padding in px and colour of the lines.
     */
    public void setText(float textSize, int padding, int textColor) {
        this.textSize = textSize;
        this.padding = padding;
        this.textColor = textColor;
        // setFactory creates the switcher's two child views. Later calls restyle those existing
        // views instead of installing the factory again.
        if (getChildCount() == 0) {
            setFactory(this);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                styleText((TextView) getChildAt(i));
            }
        }
    }

    public void setTextStillTime(long time) {
        this.textStillTime = time;
    }

    public void setAnimTime(long animDuration) {
        this.animTime = animDuration;
        // The incoming line moves from one own height below into place, and the outgoing one from
        // place to one height above.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(animDuration);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        out.setDuration(animDuration);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /**
     * Starts (or restarts) the ticker from the first line.
     */
    public void startAutoScroll() {
        // Removing first keeps a second runnable from being posted, which would double the pace.
        stopAutoScroll();
        scrolling = true;
        handler.post(next);
    }

    public void stopAutoScroll() {
        scrolling = false;
        handler.removeCallbacks(next);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the pending tick is dropped; scrolling stays set so a reattach can resume.
        handler.removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (scrolling) {
            handler.removeCallbacks(next);
            // Resumes after a full still time rather than changing the line at once.
            handler.postDelayed(next, textStillTime);
        }
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        styleText(textView);
        return textView;
    }

    private void styleText(TextView textView) {
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        textView.setMaxLines(1);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
