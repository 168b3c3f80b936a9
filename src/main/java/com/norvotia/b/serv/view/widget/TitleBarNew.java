/*
 * Wraps a title bar that is already part of an Activity's content, found by fixed ids, and offers
 * setters that return this so calls can be chained. The constructor finds the views, shows the
 * default back icon and makes it finish the Activity. Listener setters attach only to views that
 * are visible at the time of the call, so icons and texts must be set before their listeners.
 */
package com.norvotia.b.serv.view.widget;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;

public class TitleBarNew {
    private RelativeLayout rlTitleBar;
    private ImageView ivBack;
    private TextView tvTitleMiddle;
    private TextView tvTitleRight;
    private ImageView ivRightIco;
    /**
     * Must run after the Activity's content is set, because each view is found by id; an id absent
     * from the content leaves its field null.
     */
    public TitleBarNew(final Activity context){
        rlTitleBar = context.findViewById(R.id.rl_layout_title);
        ivBack = context.findViewById(R.id.iv_back);
        tvTitleMiddle = context.findViewById(R.id.tv_title);
        tvTitleRight = context.findViewById(R.id.tv_right_title);
        ivRightIco =  context.findViewById(R.id.iv_right_ico);
        // The icon is set first because setLeftIcoListening only attaches to a visible view.
        setLeftIco(R.drawable.my_title_bar_details_top_icon_return_normal);
        setLeftIcoListening(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.finish();
            }
        });
    }
    public TitleBarNew  setTitleText(String titleText) {
        // Empty or null text hides the middle title instead of showing it blank.
        if (! TextUtils.isEmpty(titleText)) {
            tvTitleMiddle.setVisibility(View.VISIBLE);
            tvTitleMiddle.setText(titleText);
        }else {
            tvTitleMiddle.setVisibility(View.GONE);
        }
        return this;
    }
    public TitleBarNew  setTitleTextColor() {
        // Colors the right-hand text white, not the middle title.
        tvTitleRight.setTextColor(Color.WHITE);
        return this;
    }
    public TitleBarNew  setTitleRight(String titleTextRight) {
        // Non-empty text replaces the right icon with the text; empty input leaves both right
        // views unchanged.
        if (! TextUtils.isEmpty(titleTextRight)) {
            tvTitleRight.setVisibility(View.VISIBLE);
            ivRightIco.setVisibility(View.GONE );
            tvTitleRight.setText(titleTextRight);
        }
        return this;
    }
    public TextView getTitleRightView() {
        if (tvTitleRight == null) {
            return null;
        }
        return tvTitleRight;
    }
    public TitleBarNew setLeftIco(int leftIco) {
        // A positive id shows the icon; 0 or a negative id hides it, and listener calls made
        // afterwards then attach nothing.
        ivBack.setVisibility(leftIco > 0 ? View.VISIBLE:View.GONE);
        ivBack.setImageResource(leftIco);
        return this;
    }
    public TitleBarNew setRightIco(int rightIco) {
        ivRightIco.setVisibility(rightIco > 0 ? View.VISIBLE:View.GONE);
        ivRightIco.setImageResource(rightIco);
        return this;
    }

    public TitleBarNew setLeftIcoListening(View.OnClickListener listening) {
        // Ignored when the back icon is hidden, for example after setLeftIco(0).
        if (ivBack.getVisibility() == View.VISIBLE) {
            ivBack.setOnClickListener(listening);
        }
        return this;
    }
    public TitleBarNew setRightIcoListening(View.OnClickListener listening) {
        if (ivRightIco.getVisibility() == View.VISIBLE) {
            ivRightIco.setOnClickListener(listening);
        }
        return this;
    }

    public TitleBarNew setRightTexTListening(View.OnClickListener listening) {
        // Has effect only after setTitleRight has made the text visible.
        if (tvTitleRight.getVisibility() == View.VISIBLE) {
            tvTitleRight.setOnClickListener(listening);
        }
        return this;
    }

    public TitleBarNew setRootBarBackGround(int color) {
        rlTitleBar.setBackgroundColor(color);
        return this;
    }
    public int getTitleBarHeight () {
        if (rlTitleBar == null)return 0;
        // Returns 0 until the bar has been laid out, since getHeight reports the size from the
        // last layout pass.
        return rlTitleBar.getHeight();
    }
    public RelativeLayout getRlTitleBar (){
        return rlTitleBar;
    }
}
