/*
 * Supplies balance record rows to an AdapterView from a list the caller passes in and the adapter
 * keeps by reference, so later changes show up once the caller notifies the adapter. getView
 * reuses a recycled row and its cached ViewHolder when it gets one, then fills in the type, time
 * and amount. Amounts starting with a minus sign are shown in a dark colour; all other amounts are
 * shown in orange with a plus sign added.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.BalanceRecordModel;
import com.norvotia.b.serv.uilts.StringUtils;

import java.util.List;

public class BalanceRecordAdapter extends BaseAdapter {
    Context context;
    List<BalanceRecordModel.BalanceRecord> listBean;

    public BalanceRecordAdapter(Context context, List<BalanceRecordModel.BalanceRecord> listBean){
        this.context=context;
        this.listBean=listBean;
    }

    @Override
    public int getCount() {
        return listBean.size();
    }

    @Override
    public Object getItem(int position) {
        return listBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position; no record field backs it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        View view;
        // Inflating with a null parent means the layout params on the root of item_balance_record
        // are ignored.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_balance_record, null);
            viewHolder.tv_type = (TextView) view.findViewById(R.id.tv_type);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);
            viewHolder.tv_money = (TextView) view.findViewById(R.id.tv_money);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        viewHolder.tv_type.setText(listBean.get(position).remark);
        viewHolder.tv_time.setText(listBean.get(position).createTime);
        String costRecord = listBean.get(position).costRecord;
        // For example, "-30" goes through StringUtils.m2 unchanged, followed by 元, in
        // color_474747, while "30" gets a leading plus and color_ff761a. Null or empty values also
        // take the plus branch.
        if (!TextUtils.isEmpty(costRecord) && costRecord.startsWith("-")) {
            viewHolder.tv_money.setTextColor(ContextCompat.getColor(context, R.color.color_474747));
            viewHolder.tv_money.setText(StringUtils.m2(costRecord)+"元");
        } else {
            viewHolder.tv_money.setTextColor(ContextCompat.getColor(context, R.color.color_ff761a));
            viewHolder.tv_money.setText("+"+StringUtils.m2(costRecord)+"元");
        }

        return view;
    }

    /**
     * Cached on each row with setTag, so a recycled row skips the findViewById calls.
     */
    public class ViewHolder {
        TextView tv_type = null;
        TextView tv_time = null;
        TextView tv_money = null;
    }
}
