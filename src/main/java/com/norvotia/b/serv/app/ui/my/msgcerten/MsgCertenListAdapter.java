/*
 * Supplies rows of MsgCertenListBean messages showing the title, text and receive time. Unread
 * entries get a red tip, and the bottom area is hidden for the system category. Rows are replaced
 * or appended through addOrUpdateDatas, and updateMsgReadView flips one row to read; both redraw
 * the list. getView reuses row views through a HolderView kept in the view tag.
 */
package com.norvotia.b.serv.app.ui.my.msgcerten;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.MsgCertenListBean;

import java.util.List;

public class MsgCertenListAdapter extends BaseAdapter {

    private Context context;


    private List<MsgCertenListBean> mDatas;
    private LayoutInflater mInflater;
    /**
     * Category given by the owning screen. Only the system value changes the row layout, by hiding
     * the bottom area.
     */
    private int mType = MsgCertenBean.MSG_TYPE_NOTIFY_ORDER;


    public MsgCertenListAdapter(Context mContext, List<MsgCertenListBean> mDatas, int mType) {
        mInflater = LayoutInflater.from(mContext);
        this.mDatas = mDatas;
        this.mType = mType;
    }


    /**
     * Null or empty input changes nothing, so a reload that returns no messages keeps the rows
     * already shown. Otherwise isResh true clears first and false appends: 10 rows plus a page of
     * 4 gives 14.
     */
    public void addOrUpdateDatas(List<MsgCertenListBean> mList,boolean isResh) {
        if (mList == null || mList.size() == 0) {

        } else {
            if (isResh)
                mDatas.clear();
            mDatas.addAll(mList);
            notifyDataSetChanged();
        }
    }

    /**
     * Full replacement: a non-empty list clears the old rows first.
     */
    public void updateDatas(List<MsgCertenListBean> mList) {
        addOrUpdateDatas(mList,true);
    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public MsgCertenListBean getItem(int i) {
        return mDatas.get(i);
    }

    /**
     * Status 1 means read, so after the redraw getView hides that row's red tip. The position must
     * lie within the list.
     */
    public void updateMsgReadView(int position) {
        mDatas.get(position).setStatus(1);
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        HolderView holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.list_item_msg_certen_list, null);
            holder = new HolderView();
            holder.tvName = (TextView) view.findViewById(R.id.msg_certen_list_type);
            holder.tvDre = (TextView) view.findViewById(R.id.msg_certen_list_dre);
            holder.tvTime = (TextView) view.findViewById(R.id.msg_certen_list_time);
            holder.buttomLayout = (LinearLayout) view.findViewById(R.id.view_buttom_layout);
            holder.redtip = view.findViewById(R.id.msg_certen_tip);


            view.setTag(holder);
        } else {
            holder = (HolderView) view.getTag();
        }

        holder.tvName.setText(mDatas.get(i).getTitle());


        holder.tvDre.setText(mDatas.get(i).getMessage());
        holder.tvTime.setText(mDatas.get(i).getReceiveTime());


        // The bottom area depends only on the adapter's category, so every row of one list shows
        // or hides it alike.
        if(mType == MsgCertenBean.MSG_TYPE_NOTIFY_XT){
            holder.buttomLayout.setVisibility(View.GONE);
        }else{
            holder.buttomLayout.setVisibility(View.VISIBLE);

        }
        // Status 0 means unread and shows the red tip; any other status hides it.
        if (mDatas.get(i).getStatus() == 0) {
            holder.redtip.setVisibility(View.VISIBLE);
        } else {
            holder.redtip.setVisibility(View.GONE);
        }


        return view;
    }


    class HolderView {


        TextView tvName;
        TextView tvDre;
        TextView tvTime;

        LinearLayout buttomLayout;
        View redtip;


    }


}
