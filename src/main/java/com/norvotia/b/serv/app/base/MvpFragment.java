/*
 * Fragment counterpart of the MVP base: it holds a presenter of type P and the same shared "no
 * data" placeholder. The presenter is created in onViewCreated before the base call and detached
 * in onDestroyView. A fragment whose view is rebuilt therefore gets a new presenter each time.
 * initGlobalNoDataLayout must come before the show/hide methods.
 */
package com.norvotia.b.serv.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.persenter.BasePresenter;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.slt.slthttp.SltOKHttpUtils;

/**
 * Clss_Description: Mvp形式 子类基类
 *
 */

public  abstract class MvpFragment<P extends BasePresenter> extends BaseFragment{
    protected P mvpPresenter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Made before super.onViewCreated, so the base class's view setup already sees the
        // presenter.
        mvpPresenter =createPresenter();
        super.onViewCreated(view, savedInstanceState);
    }

    protected abstract P createPresenter();
    public void showParentLoading(){
        showProgressDialog();
    }
    public void hideParentLoading(){
        dismissProgressDialog();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mvpPresenter!=null){
            mvpPresenter.detachView();
        }
        // Requests are cancelled by the host activity's tag once this view is torn down, not when
        // the fragment itself is destroyed.
        if (mActivity!=null){
            SltOKHttpUtils.getInstance().cancelTag(mActivity);
        }
    }


    public View global_no_data_layout = null;

    public ImageView noDataImg = null;
    public TextView noDataTxt = null;
    public Button refu_btn = null;
    public void initGlobalNoDataLayout(int margins) {

        // Inflated with no parent, so the one instance can move between containers. While it is
        // attached to one container, adding it to another makes addView throw.
        global_no_data_layout = getLayoutInflater().inflate(R.layout.global_no_data_layout, null);
        noDataImg = (ImageView) global_no_data_layout.findViewById(R.id.global_no_data_icon_layout_id);
        noDataTxt = (TextView) global_no_data_layout.findViewById(R.id.global_no_data_text_layout_id);
        refu_btn=global_no_data_layout.findViewById(R.id.refu_btn_id);
        int height = ScreenUtils.dip2px(mActivity, margins);
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        global_no_data_layout.setLayoutParams(llp);
    }
    public View showAndHideGlobalNoDataWIFILayout(ViewGroup layout, boolean show, Integer imgId, String txt) {
        // Shows the refresh button and returns it for the caller's retry listener. Showing empties
        // layout first; hiding removes only the placeholder and sets layout to GONE.
        refu_btn.setVisibility(View.VISIBLE);
        if (show) {
            layout.removeAllViews();
            layout.addView(global_no_data_layout);
            noDataImg.setImageResource(imgId);
            noDataTxt.setText(txt);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.removeView(global_no_data_layout);
            layout.setVisibility(View.GONE);
        }
        return refu_btn;
    }
    public void showAndHideGlobalNoDataLayout(ViewGroup layout, boolean show, Integer imgId, String txt) {
        // Hides the refresh button, so this variant shows the placeholder without a retry action.
        refu_btn.setVisibility(View.GONE);
        if (show) {
            layout.removeAllViews();
            layout.addView(global_no_data_layout);
            noDataImg.setImageResource(imgId);
            noDataTxt.setText(txt);
            layout.setVisibility(View.VISIBLE);
        } else {
            layout.removeView(global_no_data_layout);
            layout.setVisibility(View.GONE);
        }
    }
}
