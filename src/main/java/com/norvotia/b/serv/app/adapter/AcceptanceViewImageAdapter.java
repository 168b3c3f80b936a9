/*
 * Feeds a list or grid with one image row per picture entry of the acceptance data, loading each
 * picture with Glide into a row inflated from item_acceptance_view_image.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.AcceptanceViewBean;

import java.util.List;

/**
 * 查看验收：验收图片缩略图
 */
public class AcceptanceViewImageAdapter extends BaseAdapter {

    private Context context;
    private List<AcceptanceViewBean.ContentBean.OrdersWorkListPictureDtoListBean> list;

    public AcceptanceViewImageAdapter(Context context, List<AcceptanceViewBean.ContentBean.OrdersWorkListPictureDtoListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false keeps the row's layout params
            // from XML without adding the row to the parent here.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_acceptance_view_image, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_acceptance_picture);
        // Glide is tied to the given context, and loading into a reused ImageView replaces the
        // request that view held before, so a recycled row does not keep showing an earlier
        // picture.
        Glide.with(context).load(list.get(position).getPicture()).into(imageView);
        return convertView;
    }
}
