/*
 * Shows tool entries built from MyToolsBean values: an icon, a name, an optional new tag, an
 * optional text label and an optional count badge. setData replaces the entries and addData
 * appends more. Each bound entry's container carries its bean as a tag, so the single click
 * callback, which only receives the clicked view, can find out which entry was tapped through
 * getTag.
 */
package com.norvotia.b.serv.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyRecyclerToolsAdapter extends RecyclerView.Adapter<MyRecyclerToolsAdapter.HoderView> {

    /**
     * Created once and never reassigned, so getmDatas always returns this same list.
     */
    private List<MyToolsBean>  mDatas =new ArrayList<>();
    private ImgMySkillOnClickListener imgMySkillOnClickListener;
    public MyRecyclerToolsAdapter() {
    }


    @NonNull
    @Override
    public HoderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_myrecycler_adapter_item_view, parent, false);
        return new HoderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoderView view, int position) {
         MyToolsBean mb =  mDatas.get(position);
         view.img_my_skill.setImageResource(mb.imgIcon);
         // INVISIBLE rather than GONE keeps the tag's space, so entries with and without tags keep
         // the same layout.
         view.img_tag_skill_new.setVisibility(mb.isNewIconTag?View.VISIBLE:View.INVISIBLE);
         view.nameTxt.setText(mb.name);
         view.tv_make_moneyTxt.setVisibility( mb.isZhuanManayTag?View.VISIBLE:View.INVISIBLE);

         // The badge shows the count only when it is positive, e.g. 3 shows "3"; zero or a
         // negative value hides it.
         if (mb.snline_service>0){
             view.tv_online_service.setText(""+mb.snline_service);
             view.tv_online_service.setVisibility(View.VISIBLE);
         }else {
             view.tv_online_service.setVisibility(View.INVISIBLE);
         }
         // The bean rides on the view's tag; a listener gets it back with (MyToolsBean)
         // view.getTag().
         view.img_my_skill_parent.setTag(mb);
         view.img_my_skill_parent.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Taps are dropped while no listener is set.
                 if (imgMySkillOnClickListener!=null){
                     imgMySkillOnClickListener.ImgMySkillonClick(v);
                 }

             }
         });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }




    class HoderView extends RecyclerView.ViewHolder{

        TextView nameTxt;
        TextView tv_make_moneyTxt;
        ImageView  img_my_skill;
        TextView  tv_online_service;
        ImageView  img_tag_skill_new;
        RelativeLayout img_my_skill_parent;

        public HoderView(View view) {
            super(view);
            initView(view);
        }

        private void initView(View view) {
            img_my_skill_parent = view.findViewById(R.id.img_my_skill_parent);
            img_my_skill = view.findViewById(R.id.img_my_skill);
            img_tag_skill_new = view.findViewById(R.id.img_tag_skill_new);
            nameTxt = view.findViewById(R.id.name_id);
            tv_make_moneyTxt = view.findViewById(R.id.tv_make_money);
            tv_online_service = view.findViewById(R.id.tv_online_service);
        }
    }


    public void setImgMySkillOnClickListener(ImgMySkillOnClickListener imgMySkillOnClickListener){
        this.imgMySkillOnClickListener=imgMySkillOnClickListener;
    }

    public interface ImgMySkillOnClickListener{
        public void ImgMySkillonClick(View view);
    }

    public void setData(List<MyToolsBean> datas) {
        // Clears first, so a null list leaves the adapter empty.
        mDatas.clear();

        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MyToolsBean> datas) {
        // A null list changes nothing and causes no rebind; an empty one only triggers a rebind.
        if (datas != null) {
            mDatas.addAll(datas);
            notifyDataSetChanged();
        }


    }

    /**
     * Returns the live list, not a copy; changes made through it reach the screen only after a
     * notify call.
     */
    public List<MyToolsBean> getmDatas() {
        return mDatas;
    }
    //RecyclerView 布局中  数据的封装对象
    public static class MyToolsBean implements  Serializable{
        public int imgIcon;
        public String name;
        public boolean isNewIconTag=false;
        public boolean isZhuanManayTag=false;
        /**
         * Badge count; the default 0 keeps the badge hidden.
         */
        public int snline_service;
    }



}
