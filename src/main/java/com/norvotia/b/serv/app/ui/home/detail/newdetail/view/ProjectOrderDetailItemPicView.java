/*
 * A horizontally scrolling white strip, with 32dp side and 10dp vertical padding, that shows a row
 * of remote images. The constructor installs one horizontal LinearLayout as the scroll view's only
 * child. setImgData then loads each non-empty URL with Glide into a new 80dp square ImageView and
 * appends it to that row. A click on any image goes to the listener set through setOnImgClick,
 * with the URL, its index and the whole list.
 */
package com.norvotia.b.serv.app.ui.home.detail.newdetail.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.uilts.DensityUtils;

import java.util.List;

public class ProjectOrderDetailItemPicView extends HorizontalScrollView
{
    private LinearLayout mImgContainer;
    private OnImgClick mOnImgClick;

    public ProjectOrderDetailItemPicView(Context context)
    {
        this(context,null);
    }

    public ProjectOrderDetailItemPicView(Context context, AttributeSet attrs)
    {
        this(context, attrs,0);
    }

    public ProjectOrderDetailItemPicView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(getResources().getColor(R.color.white));
        int paddingLeft=DensityUtils.dip2px(getContext(),32);
        int paddingRight=DensityUtils.dip2px(getContext(),32);
        int paddingTop=DensityUtils.dip2px(getContext(),10);
        int paddingBottom=paddingTop;
        setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);

        // A HorizontalScrollView is a FrameLayout, so its child takes FrameLayout parameters; the
        // container fills the width and wraps its images' height.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mImgContainer = new LinearLayout(getContext());
        mImgContainer.setOrientation(LinearLayout.HORIZONTAL);
        mImgContainer.setGravity(Gravity.CENTER_VERTICAL);
        mImgContainer.setLayoutParams(lParams);
        addView(mImgContainer);
    }

    /**
     * Appends to the images already in the row, so calling this twice shows both lists one after
     * the other. A null list adds nothing.
     */
    public void setImgData(final List<String> imgDatas){
        if (imgDatas==null) {
            return;
        }
        for (int i = 0; i < imgDatas.size(); i++) {
            final String imgUrl=imgDatas.get(i);
            // position is the index in the full list, so if entry 1 is empty, the image for entry
            // 2 still reports position 2.
            final int position=i;
            if (TextUtils.isEmpty(imgUrl)) {
                continue;
            }
            ImageView imgview = getImgview();
            Glide.with(getContext()).load(imgUrl).into(imgview);
            imgview.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // The listener is read at click time, so it may be set before or after the
                    // images are added.
                    if (mOnImgClick!=null) {
                        mOnImgClick.onClick((ImageView)view,imgUrl,position,imgDatas);
                    }
                }
            });
            mImgContainer.addView(imgview);
        }
    }

    /**
     * Builds an 80dp square ImageView stretched with FIT_XY, with a 5dp left margin that separates
     * it from the previous image.
     */
    private  ImageView getImgview()
    {
        ImageView imgView = new ImageView(getContext());
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                DensityUtils.dip2px(getContext(),80), DensityUtils.dip2px(getContext(),80));
        lParams.setMargins(DensityUtils.dip2px(getContext(),5),0,0,0);
        imgView.setLayoutParams(lParams);
        return imgView;
    }


    public void setOnImgClick(OnImgClick onImgClick)
    {
        this.mOnImgClick=onImgClick;
    }

    public interface OnImgClick
    {
        void onClick(ImageView imageView, String url, int pos,List<String> data);
    }
}
