/*
 * Supplies rows for MsgCertenBean entries. Each row shows an icon picked by message type, a name,
 * an optional description and time, an unread-count badge and a divider. The adapter keeps the
 * list passed to its constructor, and updateDatas refills that same list in place. getView reuses
 * row views through a HolderView stored as the view tag.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;

import java.util.List;

public class MsgCertenAdapter extends BaseAdapter {

    private Context context;


    private List<MsgCertenBean> mDatas;
    private LayoutInflater mInflater;


    /**
     * Stores the caller's list itself, not a copy, so later updates clear and refill the caller's
     * list too.
     */
    public MsgCertenAdapter(Context mContext, List<MsgCertenBean> mDatas) {
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
    }


    /**
     * A null or empty list leaves the current rows untouched. Otherwise the rows are replaced and
     * the list view is told to redraw.
     */
    public void updateDatas(List<MsgCertenBean> mList) {
        if (mList == null || mList.size() == 0) {

        } else {
            mDatas.clear();
            mDatas.addAll(mList);
            notifyDataSetChanged();
        }
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MsgCertenBean getItem(int i) {
        return mDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holder;
        // Only a new row inflates the layout and looks up its children; a recycled row gets its
        // cached HolderView back from the tag. Every field below is therefore set on both
        // branches, so no value is left over from the previous item.
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_msg_certen, null);
            holder = new HolderView();
            holder.img = (ImageView) view.findViewById(R.id.msg_certen_img);
            holder.tvName = (TextView) view.findViewById(R.id.msg_certen_name);
            holder.tvDre = (TextView) view.findViewById(R.id.msg_certen_dre);
            holder.tvTime = (TextView) view.findViewById(R.id.msg_certen_time);
            holder.tvNumber = (TextView) view.findViewById(R.id.msg_certen_img_number);
            holder.line0 = view.findViewById(R.id.msg_certen_line0);
            holder.line = view.findViewById(R.id.msg_certen_line);


            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }

        holder.tvName.setText(mDatas.get(i).getName());


        // Description and time are set to GONE when empty, so the row closes the gap instead of
        // showing a blank line.
        if (!TextUtils.isEmpty(mDatas.get(i).getDre())) {
            holder.tvDre.setVisibility(View.VISIBLE);
            holder.tvDre.setText(mDatas.get(i).getDre());
        } else {
            holder.tvDre.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(mDatas.get(i).getTime())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(mDatas.get(i).getTime());
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

        // The last row swaps the regular divider for line0. With three items, only position 2
        // shows line0, while positions 0 and 1 show line.
        if (i == mDatas.size() - 1) {
            holder.line0.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line0.setVisibility(View.GONE);
            holder.line.setVisibility(View.VISIBLE);
        }

        // A zero or negative count hides the badge; a count of 5 shows the text 5.
        if(mDatas.get(i).getNumber()>0){
            holder.tvNumber.setVisibility(View.VISIBLE);
            holder.tvNumber.setText(""+mDatas.get(i).getNumber());
        }else{
            holder.tvNumber.setVisibility(View.GONE);
        }

        // Order and service types get their own icons. Any other value, including the system type,
        // falls back to the system icon.
        if(mDatas.get(i).getImgType() == MsgCertenBean.MSG_TYPE_NOTIFY_ORDER){
            holder.img.setImageResource(R.drawable.message_center_list_icon_order_message);
        }else if(mDatas.get(i).getImgType() == MsgCertenBean.MSG_TYPE_NOTIFY_FW){
            holder.img.setImageResource(R.drawable.message_center_list_icon_service_message);
        }else{
            holder.img.setImageResource(R.drawable.message_center_list_icon_system_message);
        }



        return view;
    }


    /**
     * Caches one row's child views so they are looked up only once per inflated view.
     */
    class HolderView {

        ImageView img;

        TextView tvName;
        TextView tvDre;
        TextView tvTime;
        TextView tvNumber;

        View line0;
        View line;

    }


}
