/*
 * Shows an update prompt whose version name, size, time, description and must-update flag are set
 * through chained setters and copied into the layout only once, in onCreate through initView, so
 * they must be set before the first show(). The cancel button calls the caller's cancel listener
 * or, if none is set, dismisses. The update button calls the update listener and then always
 * dismisses. In must-update mode the cancel button is hidden and the dialog cannot be cancelled.
 */
package com.norvotia.b.serv.update;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norvotia.b.serv.R;

public class UpdateDiolog extends Dialog {
    /**
     * Used to inflate the layout and to read the screen width, so a replacement passed to
     * setmContext takes effect only if it is set before onCreate.
     */
    private Context mContext;

    private String mVersionName;
    private String mSize;
    private String mTime;
    private String mDre;

    /**
     * When true, initView hides the cancel button and turns off cancelling, leaving the update
     * button as the only way to close the dialog.
     */
    private boolean mIsMustUpdate;

    private View.OnClickListener mUpdateListener;
    private View.OnClickListener mCancleListener;

    public UpdateDiolog(@NonNull Context context) {
        // Applies the dialog_update style as the dialog theme.
        this(context, R.style.dialog_update);
    }

    public UpdateDiolog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    public void initView() {
        View diolog_view = LayoutInflater.from(mContext).inflate(R.layout.dialog_update, null);
        setContentView(diolog_view);

        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The dialog is sized to 80% of the screen width, so a 1080-pixel-wide screen gives a
        // width of 864 pixels.
        lp.width = (int) (mContext.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(lp);

        TextView tv_version_name = (TextView) diolog_view.findViewById(R.id.dialog_update_version_name);
        TextView tv_size = (TextView) diolog_view.findViewById(R.id.dialog_update_apk_size);
        TextView tv_time = (TextView) diolog_view.findViewById(R.id.dialog_update_time);
        TextView tv_dre = (TextView) diolog_view.findViewById(R.id.dialog_update_dre);

        TextView tv_cancle = (TextView) diolog_view.findViewById(R.id.dialog_update_cancel);
        TextView tv_update = (TextView) diolog_view.findViewById(R.id.dialog_update_update);

        // A null or empty value leaves the text that the layout already holds in that view.
        if (!TextUtils.isEmpty(mVersionName)) {
            tv_version_name.setText(mVersionName);
        }

        if (!TextUtils.isEmpty(mSize)) {
            tv_size.setText(mSize);
        }

        if (!TextUtils.isEmpty(mTime)) {
            tv_time.setText(mTime);
        }

        if (!TextUtils.isEmpty(mDre)) {
            tv_dre.setText(mDre);
        }
        // Outside touches never close the dialog, and must-update mode also turns off cancelling.
        setCanceledOnTouchOutside(false);
        if(mIsMustUpdate){
            setCancelable(false);
            tv_cancle.setVisibility(View.GONE);
        }

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A custom cancel listener replaces the default dismiss, so it has to dismiss the
                // dialog itself, as the one set in UpdateUtil does.
                if(mCancleListener!=null){
                    mCancleListener.onClick(v);
                }else {
                    dismiss();
                }
            }
        });

        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mUpdateListener!=null){
                    mUpdateListener.onClick(v);
                }
                // Runs after the listener whether or not a listener is set, so the prompt always
                // closes once the update is chosen.
                dismiss();
            }
        });

        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // 防止点击物理按键，关闭弹窗

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                    // Consuming back events that have no repeat count keeps a normal back press
                    // from closing the dialog. All other keys return false and get default
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Each chained setter returns this and only stores a field. The view reads these fields once
     * in initView, so later calls do not change a dialog that has already been created.
     */
    public UpdateDiolog setmContext(Context mContext) {
        this.mContext = mContext;
        return this;
    }

    public UpdateDiolog setmVersionName(String mVersionName) {
        this.mVersionName = mVersionName;
           return this;
    }

    public UpdateDiolog setmSize(String mSize) {
        this.mSize = mSize;
      return this;
    }

    public UpdateDiolog setmTime(String mTime) {
        this.mTime = mTime;
     return this;
    }

    public UpdateDiolog setmDre(String mDre) {
        this.mDre = mDre;
       return this;
    }

    public UpdateDiolog setmIsMustUpdate(boolean mIsMustUpdate) {
        this.mIsMustUpdate = mIsMustUpdate;
      return this;
    }

    /**
     * Both listeners are read when a button is clicked, not in initView, so they can be set before
     * or after show().
     */
    public void setUpdateListener(View.OnClickListener updateListener) {
        this.mUpdateListener = updateListener;
    }

    public void setCancleListener(View.OnClickListener cancleListener) {
        this.mCancleListener = cancleListener;
    }
}
