/*
 * Full-width popup that hosts the date wheel picker. The constructor inflates a container, asks
 * DateView for the picker view, fixes its height at 300 dp and sets the container as content.
 * DateView's confirm button reads datePopupMenuClick from this popup and then dismisses it, so the
 * callback must be set before the user confirms.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.date;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.altetec.smoothtabllebarlibray.R;
import com.altetec.smoothtabllebarlibray.ScreenUtils;

/**
 * 日期菜单，弹出窗口
 */
@SuppressLint("ViewConstructor")
public class DatePopupMenu extends PopupWindow {

    private Context context = null;
    private LinearLayout linearLayout = null;
    private RelativeLayout divisionLayout = null;
    private int screenWidth = 0;


    /**
     * The DateView is given this popup so that both of its buttons can dismiss it.
     */
    public DatePopupMenu(Context c) {
        super(c);
        this.context = c;

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View layout = layoutInflater.inflate(R.layout.date_layout, null);

        RelativeLayout mRelContent = (RelativeLayout) layout.findViewById(R.id.date_content_id);

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        DateView dateView = new DateView(c, this);
        View dataPickView = dateView.getDataPick();
        // 300 dp is converted to pixels for the device density, so the picker keeps the same
        // physical height on every screen.
        int height = ScreenUtils.dip2px(context, 300f);
        dataPickView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, height));
        mRelContent.addView(dataPickView);

        this.setContentView(layout);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);


        // Focusable lets the popup take input focus while it is shown, instead of leaving it with
        // the window underneath.
        this.setFocusable(true);
        layout.setFocusableInTouchMode(true);
        this.setAnimationStyle(R.style.PopupAnimation);
    }

    /**
     * Receives the confirmed date as a "yyyy-MM-dd" string.
     */
    public interface DatePopupMenuClick {
        void onClick(String dateString);
    }

    /**
     * Public because DateView reads it directly when confirm is pressed; null means no callback.
     */
    public DatePopupMenuClick datePopupMenuClick;

    public void setDatePopupMenuClick(DatePopupMenuClick datePopupMenuClick) {
        this.datePopupMenuClick = datePopupMenuClick;
    }
}
