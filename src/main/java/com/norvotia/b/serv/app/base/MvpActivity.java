/*
 * Base activity that owns one presenter of type P and a shared "no data" placeholder view. The
 * presenter comes from the subclass's createPresenter before the base onCreate runs. On destroy it
 * is detached, and HTTP requests tagged with mActivity are cancelled. initGlobalNoDataLayout must
 * be called before either show/hide method, because both use refu_btn and the view it inflates.
 */
package com.norvotia.b.serv.app.base;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.persenter.BasePresenter;
import com.norvotia.b.serv.uilts.ScreenUtils;
import com.slt.slthttp.SltOKHttpUtils;

/**
 * Clss_Description: Mvp形式基类
 *
 */

public abstract class MvpActivity<P extends BasePresenter> extends BaseActivity {
    protected P mvpPresenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created ahead of super.onCreate, so the presenter already exists while the base class's
        // onCreate runs.
        mvpPresenter =createPresenter();
        super.onCreate(savedInstanceState);
    }
    protected abstract P createPresenter();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mvpPresenter!=null){
            mvpPresenter.detachView();
        }
        // Drops pending SltOKHttpUtils requests that carry this activity as their tag.
        if (mActivity!=null){
            SltOKHttpUtils.getInstance().cancelTag(mActivity);
        }
    }
    public void showParentLoading(){
        showProgressDialog();
    }
    public void hideParentLoading(){
        dismissProgressDialog();
    }
    @Override
    protected Unbinder binderView() {

        return ButterKnife.bind(this);

    }


    public View global_no_data_layout = null;

    public ImageView noDataImg = null;
    public TextView noDataTxt = null;
    public Button refu_btn = null;
    public void initGlobalNoDataLayout(int margins) {

        // Inflated without a parent, so a single instance is reused. It can sit in only one
        // container at a time, and adding it elsewhere while it is attached makes addView throw.
        global_no_data_layout = getLayoutInflater().inflate(R.layout.global_no_data_layout, null);
        noDataImg = (ImageView) global_no_data_layout.findViewById(R.id.global_no_data_icon_layout_id);
        noDataTxt = (TextView) global_no_data_layout.findViewById(R.id.global_no_data_text_layout_id);
        refu_btn=global_no_data_layout.findViewById(R.id.refu_btn_id);
        // margins is the placeholder height in dp, converted to pixels for this screen's density.
        int height = ScreenUtils.dip2px(mActivity, margins);
        ViewGroup.LayoutParams llp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        global_no_data_layout.setLayoutParams(llp);
    }
    /**
     * Works like showAndHideGlobalNoDataLayout but shows the refresh button and returns it, so the
     * caller can attach a retry click listener. Showing clears every other child of layout. Hiding
     * removes only the placeholder and sets layout to GONE.
     */
    public View showAndHideGlobalNoDataWIFILayout(ViewGroup layout, boolean show, Integer imgId, String txt) {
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
