/*
 * Base of the app's fragments, splitting view setup into four abstract steps that run in a fixed
 * order. onCreateView takes the view from loadLayout; onViewCreated then binds it, sets listeners
 * and fills data, so the last two can use bound fields. onDestroyView closes the loading view and
 * unbinds.
 */
package com.norvotia.b.serv.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.b.serv.view.widget.LoadingView;

import butterknife.Unbinder;

/**
 * 所有Fragment的基类: 布局只加载一次(rootViewParent), 绑定视图, 加载框
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    protected View rootViewParent;
    private Unbinder mUnbinder;
    private LoadingView mLoadingView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taken at attach time, so it is null before onAttach; the loading view is built on it.
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = loadLayout();
        // 缓存的布局在重新创建视图时先从旧的父布局上移除
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first because the listener and data steps read the bound fields.
        mUnbinder = binderView(view);
        initViewListerner();
        initDataView();
    }

    protected abstract View loadLayout();

    protected abstract void initViewListerner();

    protected abstract Unbinder binderView(View view);

    protected abstract void initDataView();

    public void showProgressDialog() {
        // Without an attached, live activity no loading view is made.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(mActivity);
        }
        if (!mLoadingView.isShowing()) {
            mLoadingView.show();
        }
    }

    public void dismissProgressDialog() {
        if (mLoadingView != null && mLoadingView.isShowing()) {
            mLoadingView.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgressDialog();
        super.onDestroyView();
        // Unbinding after super leaves the bound fields null until onCreateView runs again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }
}
