/*
 * Feeds a ListView from a list of OrderCancleBean, one row per reason, with a radio button whose
 * check state mirrors the bean's choose flag. A row click writes the choice back into the beans,
 * refreshes the list and then notifies the optional callback with the row position. The beans, not
 * the views, hold the selection.
 */
package com.evlabex.eu.dialoglibray.quotatation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evlabex.eu.dialoglibray.R;
import com.evlabex.eu.dialoglibray.bean.OrderCancleBean;

import java.util.List;

/**
 * 取消原因列表（单选）
 */
public class OrderCancleListAdapter extends BaseAdapter {

    private Context context;
    private List<OrderCancleBean> list;
    private CancleReasonCallback cancleReasonCallback;

    public OrderCancleListAdapter(Context context, List<OrderCancleBean> list) {
        this.context = context;
        this.list = list;
    }

    public interface CancleReasonCallback {
        void itemClick(int position);
    }

    public void setCancleReasonCallback(CancleReasonCallback cancleReasonCallback) {
        this.cancleReasonCallback = cancleReasonCallback;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, but getItem and getView still index the list directly.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a reused view keeps its old text, check state and listener until the
        // lines below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_cancle_reason, parent, false);
        }
        TextView tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
        RadioButton rbChoose = (RadioButton) convertView.findViewById(R.id.rb_choose);
        OrderCancleBean bean = list.get(position);
        tvReason.setText(bean.getReason());
        // This is set on every bind, because a recycled row would otherwise show the check state
        // of the bean it last displayed.
        rbChoose.setChecked(bean.isChoose());
        // Picking a row clears every other choice, so exactly one reason is chosen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setChoose(i == position);
                }
                // Redraws every visible row so their radio buttons pick up the new flags; the
                // callback runs only after all flags are updated.
                notifyDataSetChanged();
                if (cancleReasonCallback != null) {
                    cancleReasonCallback.itemClick(position);
                }
            }
        });
        return convertView;
    }
}
