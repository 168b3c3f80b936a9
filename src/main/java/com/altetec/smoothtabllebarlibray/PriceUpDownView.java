/*
 * Builds a horizontal, centered row of a single-line label and an arrow image, and makes the whole
 * row a click toggle. setDrawable supplies the two arrow resources, resets the state to false and
 * shows the down arrow. Each later tap inverts the shared status flag, swaps the arrow to match
 * and passes the new value to the Callback if one is set. The label can also come from
 * android:text in the layout XML.
 */
package com.altetec.smoothtabllebarlibray;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Sort/filter toggle: a label with an up/down arrow. Each tap flips the state, shows the matching
 * arrow and reports the new state (true = up) to the callback.
 */
public class PriceUpDownView extends LinearLayout implements View.OnClickListener {

    public interface Callback {
        void getStatus(boolean status);
    }

    private TextView textView;
    private ImageView imageView;
    private int upDrawable;
    private int downDrawable;
    private boolean status = false;
    private Callback callback;

    public PriceUpDownView(Context context) {
        this(context, null);
    }

    public PriceUpDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        textView.setTextColor(0xff333333);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        imageView = new ImageView(context);
        addView(textView);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // A 4dp gap between label and arrow, converted to pixels for the current display density.
        params.leftMargin = ScreenUtils.dip2px(context, 4);
        addView(imageView, params);
        if (attrs != null) {
            // Only android:text is requested, so index 0 of the array is that attribute; recycle
            // must follow because typed arrays are pooled.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
            CharSequence text = a.getText(0);
            a.recycle();
            if (text != null) {
                textView.setText(text);
            }
        }
        setOnClickListener(this);
    }

    /**
     * @param maxLength longest label shown in characters before it is cut with "…" (0: no limit)
     */
    public void setDrawable(int upDrawable, int downDrawable, int maxLength, String text) {
        this.upDrawable = upDrawable;
        this.downDrawable = downDrawable;
        // Resetting to false means the first tap after setDrawable shows the up arrow and reports
        // true.
        this.status = false;
        if (maxLength > 0) {
            // Values of 0 or less skip the call, so a limit set by an earlier call stays in force.
            textView.setMaxEms(maxLength);
        }
        textView.setText(text);
        imageView.setImageResource(downDrawable);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        status = !status;
        int drawable = status ? upDrawable : downDrawable;
        // Both resource ids stay 0 until setDrawable runs; before that a tap still flips the state
        // and fires the callback but leaves the image as it is.
        if (drawable != 0) {
            imageView.setImageResource(drawable);
        }
        if (callback != null) {
            callback.getStatus(status);
        }
    }
}
