/*
 * Shows the refresh state and the last-refresh time as two lines of text only, with no arrow or
 * progress icon, unlike SmartRefreshLayout's ClassicsHeader, which draws both beside its text.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Replacement for SmartRefreshLayout 1.0.x's classic header: a line telling the refresh state and
 * a line with the time of the last finished refresh, in the time format set.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView title;
    private final TextView lastTime;
    private DateFormat timeFormat = new SimpleDateFormat("上次更新 M-d HH:mm", Locale.CHINA);
    private Date lastUpdate = new Date();

    public ClassicsHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        title = new TextView(context);
        title.setText("下拉可以刷新");
        title.setTextColor(Color.DKGRAY);
        lastTime = new TextView(context);
        lastTime.setTextColor(Color.GRAY);
        addView(title);
        addView(lastTime);
        lastTime.setText(timeFormat.format(lastUpdate));
    }

    public ClassicsHeader setTimeFormat(DateFormat format) {
        timeFormat = format;
        lastTime.setText(timeFormat.format(lastUpdate));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            title.setTextColor(colors[1]);
            lastTime.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                title.setText("下拉可以刷新");
                break;
            case ReleaseToRefresh:
                title.setText("释放立即刷新");
                break;
            case Refreshing:
                title.setText("正在刷新...");
                break;
            case RefreshFinish:
                title.setText("刷新完成");
                lastUpdate = new Date();
                lastTime.setText(timeFormat.format(lastUpdate));
                break;
            default:
                break;
        }
    }
}
