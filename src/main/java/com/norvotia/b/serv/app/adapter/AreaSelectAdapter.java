/*
 * Lists address areas with a check icon and, for areas that can be opened, a right arrow. update
 * copies the given areas and marks each one whose area id appears in the checked list; the check
 * mark is then drawn from each bean's checked flag. Tapping the name or the check icon reports the
 * position to the OnCheckListener. Tapping the row of an openable area reports the position to the
 * OnItemClickListener. Both listeners are optional.
 */
package com.norvotia.b.serv.app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.adress.AdressBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择
 */
public class AreaSelectAdapter extends RecyclerView.Adapter<AreaSelectAdapter.HoderView> {

    /**
     * Backing list for the rows; getDataList hands out this same object.
     */
    private List<AdressBean> mDatas;

    public AreaSelectAdapter(){
        mDatas = new ArrayList<>();
    }

    /**
     * Sets the flag on the caller's beans themselves and never clears it, so a bean that is
     * already checked stays checked. For example, areas with ids 1, 2 and 3 and a checked list
     * holding id 2 mark only bean 2. checkedList must be non-null whenever datas is non-null. A
     * null datas just empties the list.
     */
    public void update(List<AdressBean> datas, List<AdressBean> checkedList){
        mDatas.clear();
        if (datas!=null){
            // 遍历数据源，选中拥有的
            for (AdressBean data : datas){
                for (AdressBean adress : checkedList){
                    if (data.getAreaId().equals(adress.getAreaId())){
                        data.setChecked(true);
                        break;
                    }
                }
            }
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HoderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_select, parent, false);
        return new HoderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HoderView holder, int position) {
        final AdressBean bean = mDatas.get(position);

        // 级别为 3 或区域编号为 0、900000 时不显示下一级箭头
        if(bean.getAreaLevel() == 3 || "0".equals(bean.getAreaId()) || "900000".equals(bean.getAreaId())){
            holder.img_right_arrow.setVisibility(View.GONE);
            // The click listener is cleared because rows are recycled; otherwise a row last bound
            // to an openable area would keep that area's listener.
            holder.itemView.setOnClickListener(null);
        }else{
            holder.img_right_arrow.setVisibility(View.VISIBLE);
            // Reports the position this row was bound with; notifyDataSetChanged in update rebinds
            // every row, so the position is refreshed then.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener!=null){
                        mOnItemClickListener.itemClick(position);
                    }
                }
            });
        }

        String areaName = bean.getAreaName();
        holder.tv_name.setText(areaName);

        // The icon follows the bean's flag only, so toggling a selection means changing the bean
        // and rebinding the row.
        if (bean.isChecked()){
            holder.img_check.setImageResource(R.drawable.img_check);
        }else{
            holder.img_check.setImageResource(R.drawable.img_uncheck);
        }

    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class HoderView extends RecyclerView.ViewHolder{

        TextView tv_name;
        ImageView img_check;
        ImageView img_right_arrow;
        public HoderView(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tv_name = itemView.findViewById(R.id.tv_name);
            img_check = itemView.findViewById(R.id.img_check);
            img_right_arrow = itemView.findViewById(R.id.img_right_arrow);

            // The check icon and the name both raise the same onCheck, so either one toggles the
            // selection.
            img_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckListener!=null){
                        mOnCheckListener.onCheck(getAdapterPosition());
                    }
                }
            });

            tv_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnCheckListener!=null){
                        mOnCheckListener.onCheck(getAdapterPosition());
                    }
                }
            });

        }
    }

    public AdressBean getItemData(int position){
        return mDatas.get(position);
    }

    /**
     * Returns the live list rather than a copy, so callers can read and change the beans' checked
     * flags in place.
     */
    public List<AdressBean> getDataList(){
        return mDatas;
    }

    public AdressBean getData(int position) {
        return mDatas.get(position);
    }

    /**
     * Called with the adapter position of the row whose name or check icon was tapped.
     */
    public interface OnCheckListener{
        void onCheck(int position);
    }

    private OnCheckListener mOnCheckListener;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        mOnCheckListener = onCheckListener;
    }

    /**
     * Called with the bind-time position of an openable row that was tapped.
     */
    public interface OnItemClickListener{
        void itemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        mOnItemClickListener = onItemClickListener;
    }

}
