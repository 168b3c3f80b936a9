/*
 * Shows a centered dialog with an optional tip and an image that spins for as long as the dialog
 * is shown. Callers chain setTip and setCanMiss before the first show, because onCreate reads both
 * values only once. onStart installs the rotation on each show, and the dismiss listener removes
 * it.
 */
package com.norvotia.b.serv.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;

/**
 * 描    述:  自定义dialog,指示灯效果
 */

public class LoadingView extends Dialog {
    private String mTip;
    private TextView tvTip;
    /**
     * Defaults to true. When true, touching outside and pressing back both cancel the dialog.
     */
    private boolean mCanOutsideMisss = true;//能否点击返回
    private ImageView imgLoading;

    public LoadingView(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);

    }

    public LoadingView(@NonNull Context context) {
        this(context, R.style.loadingdialog);
    }

    public LoadingView setTip(String tip){
        this.mTip = tip;
        return this;
    }

    /**
     * Has no effect after the first show, since onCreate has already applied the flag.
     */
    public LoadingView setCanMiss(boolean canOutsideMisss) {
        this.mCanOutsideMisss = canOutsideMisss;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
        imgLoading = (ImageView) findViewById(R.id.loading_img);
        tvTip = (TextView) findViewById(R.id.loading_tip);

        getWindow().getAttributes().gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(mCanOutsideMisss);
        // Returning true consumes only the back key. Other keys pass on to the dialog as usual.
        if (!mCanOutsideMisss) {
            setOnKeyListener(new OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }

        // A null or empty tip leaves the layout's own text in place.
        if(!TextUtils.isEmpty(mTip)){
            tvTip.setText(mTip);
        }

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                imgLoading.clearAnimation();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set on every show, the first one included, as dismissing clears it.
        setAnimation();
    }

    /**
     * 如何实现ImageView图片的循环往复动画
     */
    private void setAnimation() {
        // Type 1 means relative to the view itself, so the 0.5f pivots put the turning point at
        // the image's center.
        RotateAnimation animation =new RotateAnimation(0f,360f,1,0.5f,1,0.5f);
        //匀速运动
        animation.setInterpolator(new LinearInterpolator());
        //用于设置动画的时长 2s
        animation.setDuration(2000);
        animation.setRepeatCount(-1);//无限循环
        animation.setFillAfter(true);
        animation.setStartOffset(10);
        // setAnimation does not start the rotation at once. It begins when the image is next
        // drawn.
        imgLoading.setAnimation(animation);

    }
}
