/*
 * Shows a row of category menu items, each with an icon, a name and a selected state drawn in blue
 * or grey. setData fills the list, and onBindViewHolder draws each row and wires its tap. A tap
 * goes through updataUI, which clears every isChecked flag, marks the tapped item and asks each
 * row for a partial "update" rebind; only then does the listener get the tapped category. The
 * partial path only recolors the text, so icons are not reloaded when the selection changes.
 * updataData clears every selection from outside.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.CategoryGetCategoryBean;
import com.norvotia.b.serv.uilts.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class HomePageMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter's own list of categories; the isChecked flag on each bean is the selection state
     * that both bind paths read.
     */
    List<CategoryGetCategoryBean.Content.Category> mList;

    private Context mContext;
    private OnMenuClickListenter onMenuClickListenter;

    //这里是默认的图片库资源设置
    private Integer[] iconImageArray={   R.drawable.home_top_icon_jianzhuzizhi_normal,          //1建筑资治
                                         R.drawable.home_top_icon_gongshangcaishui_normal ,     //2工商财税
                                         R.drawable.home_top_icon_dingzhikaifa_normal,          //3定制开发
                                         R.drawable.home_top_icon_gongsiyewu_normal,            //4公司业务
                                         R.drawable.home_top_icon_huazhuangyiyao_normal,        //5化装医疗
                                         R.drawable.home_top_icon_jinrongmaoyi_normal,          //6金融贸易
                                         R.drawable.home_top_icon_renliziyuan_normal,           //7人力资源
                                         R.drawable.home_top_icon_xiangmushenqing_normal,       //8项目申请
                                         R.drawable.home_top_icon_yingshiwenhua_normal};      //9影视文化


    public HomePageMenuAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_homepagemenu, null, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // An empty payload list means a full rebind was asked for, as on first bind or
        // notifyDataSetChanged; a payload, such as the "update" sent by updataUI, only needs the
        // text color refreshed.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder,position);
        } else {
            ViewHolder itemHolder = (ViewHolder) holder;
            if (mList.get(position).isChecked) {
                itemHolder.tvAllItem.setTextColor(mContext.getResources().getColor(R.color.color_0473FB));
            } else {
                itemHolder.tvAllItem.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            }

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder itemHolder = (ViewHolder) holder;


        // Each item is one fifth of the screen width, e.g. a 1080 px screen gives 216 px items, so
        // five fit across and the rest scroll.
        int width = ScreenUtils.getScreenWidth(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width/5, RelativeLayout.LayoutParams.MATCH_PARENT);
        itemHolder.rlLayout.setLayoutParams(lp);

        itemHolder.tvAllItem.setText(mList.get(position).categoryName);
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.ic_launcher).error(R.drawable.ic_launcher);

        // Glide shows the launcher icon while the drawable loads or if it fails.
        Glide.with(mContext)
                .load(iconImageArray[position])
                .apply(requestOptions)
                .into(itemHolder.ivIcon);

        if (mList.get(position).isChecked) {
            itemHolder.tvAllItem.setTextColor(mContext.getResources().getColor(R.color.color_0473FB));
        } else {
            itemHolder.tvAllItem.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        }

         // The listener is replaced on every bind, so it always uses the position this holder was
         // last bound to.
         itemHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // Selection is updated before the callback, so the listener gets the tapped bean
                 // with isChecked already true.
                 updataUI(position);
                 //这里才能将对应点击点的对象传出去
                 onMenuClickListenter.OnMenuClick(mList.get(position));
                 Animation shake = AnimationUtils.loadAnimation(mContext, R.anim.shake);//加载抖动动画

                 itemHolder.rlLayout.startAnimation(shake);
             }
         });

    }

    @Override
    public int getItemCount() {
        // Caps the row count at the icon count so iconImageArray[position] stays in range, e.g. 12
        // categories show 9 rows and 4 categories show 4.
        if (mList.size() <= iconImageArray.length) {
            return mList.size();
        }
        return iconImageArray.length;
    }

    public void setData( List<CategoryGetCategoryBean.Content.Category> list) {
        // A null or empty list keeps the current items, but the notify below still rebinds them.
        if (list!=null && list.size()>0) {
            mList.clear();
            mList.addAll(list);
        }

        notifyDataSetChanged();
    }


    public void updataUI(int position){
        // Each notifyItemChanged only schedules a partial rebind that runs on a later layout pass,
        // after the flag below is set, so the tapped row turns blue and every other row grey.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isChecked=true;
            mList.get(i).isChecked=false;
            notifyItemChanged(i, "update");
        }
        mList.get(position).isChecked=true;
    }

    //清除掉点击缓存下来的颜色变化
    public void updataData(){
        // Clears the selection on every item, then rebinds everything through the full path.
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).isChecked=false;
        }
        notifyDataSetChanged();
    }




    //定回调 点击子项处理事件
    public interface OnMenuClickListenter {
         /**
          * Is passed the tapped category bean, not an index.
          */
         void OnMenuClick(CategoryGetCategoryBean.Content.Category position);
    }

    //设置回调点击子项处理事件
    public void setOnMenuClickListenter(OnMenuClickListenter onMenuClickListenter) {
        // Must be set before the first tap, since the click handler calls it without a null check.
        this.onMenuClickListenter = onMenuClickListenter;
    }




    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivIcon;

        public TextView tvAllItem;
        private RelativeLayout rlLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvAllItem = itemView.findViewById(R.id.tv_all_item);
            rlLayout = itemView.findViewById(R.id.rl_layout);
        }
    }

}
