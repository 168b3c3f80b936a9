/*
 * Builds a full-width popup holding a white vertical list of three centered text rows with 12dp
 * padding. Each row's click handler calls dismiss and does nothing else.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.down;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetec.smoothtabllebarlibray.R;
import com.altetec.smoothtabllebarlibray.ScreenUtils;

/**
 * 性别选择，底部弹出：男 / 女 / 取消
 */
public class SexPopupMenu extends PopupWindow {

    public SexPopupMenu(Activity context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        int padding = ScreenUtils.dip2px(context, 12);
        // The third row gets the same handler as the other two, so a tap on it closes the popup
        // the same way.
        for (String text : new String[]{"男", "女", "取消"}) {
            TextView item = new TextView(context);
            item.setText(text);
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, padding, padding, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            layout.addView(item);
        }
        setContentView(layout);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable, with a background drawable set, lets the back key and
        // a tap outside dismiss the popup; ColorDrawable(0) provides that background without
        // showing a color.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        // The enter and exit animation comes from the PopupAnimation style in the library
        // resources.
        setAnimationStyle(R.style.PopupAnimation);
    }
}
