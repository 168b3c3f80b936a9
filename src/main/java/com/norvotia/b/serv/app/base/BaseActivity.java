/*
 * Base of the app's screens, hooking work onto the setContentView calls. Every overload runs
 * afterContentView, so view binding and status bar setup happen just after the layout exists,
 * whichever way a subclass sets it. One lazily made loading view is shared by show and dismiss,
 * and onDestroy closes it and unbinds the views.
 */
package com.norvotia.b.serv.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.norvotia.b.serv.view.widget.LoadingView;

import butterknife.Unbinder;

/**
 * 所有界面的基类: 绑定视图(ButterKnife), 状态栏, 加载框
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate, so it is null before super.onCreate has run.
     */
    protected Activity mActivity;
    private Unbinder mUnbinder;
    private LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterContentView();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterContentView();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterContentView();
    }

    private void afterContentView() {
        // Binding must follow super.setContentView, since the views it looks up only exist then.
        mUnbinder = binderView();
        setStatusBar();
    }

    /**
     * 绑定视图, 子类返回 ButterKnife.bind(this)
     */
    protected Unbinder binderView() {
        // With the default null, nothing is unbound in onDestroy.
        return null;
    }

    /**
     * 设置状态栏, 子类覆盖
     */
    protected void setStatusBar() {
    }

    public void showProgressDialog() {
        // Showing a window on a finishing activity is skipped.
        if (isFinishing()) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        // Repeated calls while it is showing do nothing, so one dismiss closes it.
        if (!mLoadingView.isShowing()) {
            mLoadingView.show();
        }
    }

    public void dismissProgressDialog() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    public void showKeyboard(EditText editText) {
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // Focus is requested first, because the input method shows only for a focused view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void toastShow(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The loading view is closed before the activity goes, so no window outlives it.
        dismissProgressDialog();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Cleared so a second unbind cannot run.
            mUnbinder = null;
        }
        super.onDestroy();
    }
}
