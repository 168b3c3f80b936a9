/*
 * Builds and at once shows a screen-width promotional dialog whose image Glide loads from a URL,
 * then plays a one-second pulse on it. builder() does all the work and returns this, so
 * setOnToActivityListener can be chained afterwards. The listener is read only when the content is
 * tapped, so it must be set before the user taps. Tapping the close icon only dismisses, while
 * tapping anywhere else on the content dismisses and then notifies the listener.
 */
package com.norvotia.b.serv.view.dialog;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.ScreenUtils;

/* APP首页弹窗
 */
public class HomeActivityDillog {

    private OnToActivityListener onToActivityListener;

    public HomeActivityDillog builder(Context context, String imgUrl) {

        // The view is inflated with a null parent, so the root layout params in the XML are not
        // applied, and the window width set below decides the size.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_home_activity, null);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        ImageView iv_success = view.findViewById(R.id.iv_success);

        Dialog builder = new Dialog(context, R.style.CenterDialogStyle);
        builder.setContentView(view);
        Glide.with(context).load(imgUrl).into(iv_success);

        Window window = builder.getWindow();
        int screenWidth = ScreenUtils.getScreenWidth(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        window.setAttributes(params);
        // Outside touches leave it open, so it closes through the close icon, a tap on the
        // content, or back press.
        builder.setCanceledOnTouchOutside(false);
        builder.show();


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        // The close icon's own listener takes its taps, so this runs only for taps elsewhere on
        // the content.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                onToActivityListener.onToActivityClick();
            }
        });

        AnimatorSet animatorSet = new AnimatorSet();  //组合动画
        // Each axis goes 1.0 to 1.2 and back to 1.0 within the shared 1000 ms, so the view grows
        // by 20% and settles at normal size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f);
        animatorSet.setDuration(1000);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始
        animatorSet.start();

        return this;
    }


    public interface OnToActivityListener {
        void onToActivityClick();
    }

    public void setOnToActivityListener(OnToActivityListener onToActivityListener) {
        this.onToActivityListener = onToActivityListener;
    }
}
