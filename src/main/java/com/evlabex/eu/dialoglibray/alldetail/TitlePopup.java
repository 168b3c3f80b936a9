/*
 * Holds a vertical white list of text rows, one per ActionItem added, inside a popup of the size
 * given to the constructor and shown below an anchor view. mActionItems and the row views are
 * filled together, so a row's index in the container equals its item's index in the list. A tap
 * closes the popup first and then hands the item and that index to whichever listener is set at
 * that moment.
 */
package com.evlabex.eu.dialoglibray.alldetail;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down action menu under an anchor view; a tap on an entry reports it and closes the menu.
 */
public class TitlePopup extends PopupWindow {

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    private Context mContext;
    private LinearLayout mContainer;
    /**
     * Items in the order they were added; each row's click handler reads from this list by the
     * index captured when the row was created.
     */
    private final List<ActionItem> mActionItems = new ArrayList<>();
    private OnItemOnClickListener mItemOnClickListener;

    public TitlePopup(Context context, int width, int height) {
        super(context);
        this.mContext = context;
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(0xffffffff);
        setContentView(mContainer);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void addAction(ActionItem action) {
        // A skipped null takes no index, so positions stay consecutive from 0.
        if (action == null) {
            return;
        }
        // The size is read before the add, so the first item gets 0 and the second gets 1.
        final int position = mActionItems.size();
        mActionItems.add(action);
        TextView item = new TextView(mContext);
        int padding = (int) (10 * mContext.getResources().getDisplayMetrics().density);
        // 10dp in pixels on three sides and twice that on the right; the same amount separates the
        // left icon from the title.
        item.setPadding(padding, padding, padding * 2, padding);
        item.setGravity(Gravity.CENTER_VERTICAL);
        item.setCompoundDrawablePadding(padding);
        // A null drawable, from an ActionItem built with id 0, leaves the row without an icon.
        item.setCompoundDrawablesWithIntrinsicBounds(action.mDrawable, null, null, null);
        item.setText(action.mTitle);
        item.setTextColor(0xff333333);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The listener is read at tap time, so one set after the rows were added still
                // receives the clicks.
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
        mContainer.addView(item);
    }

    public void show(View anchor) {
        // Positions the popup below the anchor, aligned to its left edge.
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.mItemOnClickListener = onItemOnClickListener;
    }
}
