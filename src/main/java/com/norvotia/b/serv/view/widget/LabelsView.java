/*
 * Places its children left to right and starts a new row when the next one would not fit.
 * onMeasure and onLayout apply the same wrap test with the same spacing, which is 8dp between
 * labels and between rows. As a result, the measured height matches where children are actually
 * placed. setLabels replaces all children with new TextViews. The click listener field is read at
 * tap time, so a listener set after setLabels still applies.
 */
package com.norvotia.b.serv.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Labels laid out in rows, wrapping to the next row when one is full. Each item of setLabels
 * becomes a TextView whose text comes from the LabelTextProvider; a tap reports the label, its
 * data and position.
 */
public class LabelsView extends ViewGroup {

    /**
     * Also sets the label padding: 12dp horizontally and 4dp vertically.
     */
    private int spacing;
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        // Old labels are removed first, so a null list leaves the view empty.
        removeAllViews();
        if (labels == null) {
            return;
        }
        int padH = spacing * 3 / 2;
        int padV = spacing / 2;
        for (int i = 0; i < labels.size(); i++) {
            // Final copies so each label's click listener reports its own data and position.
            final T data = labels.get(i);
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setPadding(padH, padV, padH, padV);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setBackgroundColor(0xFFF2F2F2);
            // The provider receives the TextView before its text is set, so it can also style it.
            label.setText(provider.getLabelText(label, position, data));
            label.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onLabelClickListener != null) {
                        onLabelClickListener.onLabelClick(label, data, position);
                    }
                }
            });
            addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener onLabelClickListener) {
        this.onLabelClickListener = onLabelClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width available for content inside the padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        // With no width limit every label stays on one row.
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0;
        int lineHeight = 0;
        int totalHeight = 0;
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measureChild subtracts this view's padding from the specs it passes on.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // The first label of a row never wraps, even when it is wider than maxWidth. With
            // maxWidth 300, spacing 16 and widths 120, 120, 100, the row grows to 120 and then
            // 256. The third label would make 372, so it starts a second row.
            if (!unbounded && lineWidth > 0 && lineWidth + spacing + w > maxWidth) {
                totalHeight += lineHeight + spacing;
                widest = Math.max(widest, lineWidth);
                lineWidth = w;
                lineHeight = h;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + w;
                lineHeight = Math.max(lineHeight, h);
            }
        }
        // The last row's height is added after the loop; with no children the content height stays
        // 0.
        totalHeight += lineHeight;
        widest = Math.max(widest, lineWidth);
        // resolveSize keeps an EXACTLY size and caps the wanted size at an AT_MOST limit.
        int width = resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right edge in this view's own coordinates, inside the padding.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // x already includes the spacing after the previous label, so this is the same test
            // onMeasure uses. As there, a label that starts a row does not wrap.
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    /**
     * Supplies each label's text from its data item and position.
     */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /**
     * data arrives as Object, so the receiver casts it back to the list's element type.
     */
    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
