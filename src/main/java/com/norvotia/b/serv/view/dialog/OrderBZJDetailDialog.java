/*
 * Shows a bottom-anchored, screen-width dialog that lists the itemized parts of an order amount
 * with their total. builder() inflates a fresh view, creates the Dialog only if none is held,
 * fills the total and list through setData, and installs close handling, and show() must then be
 * called to display it. The held dialog field is cleared on every dismiss, so each builder call
 * after a dismiss creates a new Dialog. Amounts arrive as strings and are parsed with
 * Double.parseDouble, so a null or non-numeric amount throws while the view is filled.
 */
package com.norvotia.b.serv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.OrderDetailBean;
import com.norvotia.b.serv.uilts.BidStringUtils;
import com.evlabex.eu.dialoglibray.utils.Util;

import java.util.ArrayList;
import java.util.List;

public class OrderBZJDetailDialog {

    /**
     * Null until the first builder call, and null again after each dismiss.
     */
    private Dialog dialog;
    private RecyclerView recyclerView;
    private TextView tvTotlePrice;

    public OrderBZJDetailDialog builder(Context context, String amount, List<OrderDetailBean.QuoteAmountInfosData.QuoteAmountDetailsBean> item) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_order_detail_bzj, null);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recyclerView);
        tvTotlePrice = view.findViewById(R.id.tv_totle_price);
        recyclerView.setNestedScrollingEnabled(false);//禁止滑动

        // A Dialog is created, and the freshly inflated view attached, only when none is held.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.CenterDialogStyle);
            dialog.setContentView(view);
        }

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        int screenWidth = Util.getScreenWidth(context);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = screenWidth;
        window.setAttributes(params);
        dialog.setCancelable(true);
        // Back press cancels it, but touches outside do not.
        dialog.setCanceledOnTouchOutside(false);

        // setData runs before show(), so the total and rows are in place when the dialog appears.
        setData(context, amount, item);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the field on every dismiss path (back press, close icon or a dismiss from
                // elsewhere), so show() does nothing until builder runs again.
                OrderBZJDetailDialog.this.dialog = null;
            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog and so also fires the dismiss listener above,
                // which clears the field as well.
                dialog.cancel();
                dialog = null;
            }
        });

        return this;
    }

    /**
     * Does nothing if builder has not run or the dialog has been dismissed since then, and skips a
     * second show() while it is visible.
     */
    public void show() {
        if (dialog != null) {
            if (!dialog.isShowing()) {
                dialog.show();
            }
        }
    }

    private void setData(Context context, String amount, List<OrderDetailBean.QuoteAmountInfosData.QuoteAmountDetailsBean> item) {
        // For example, amount "1200.5" is parsed to 1200.5 and passed to
        // BidStringUtils.formatValue, and the result is shown after a ¥ prefix; a null or
        // unparsable string throws here.
        tvTotlePrice.setText("¥" + BidStringUtils.formatValue(Double.parseDouble(amount)));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DetailListAdapter adapter = new DetailListAdapter(context, item);
        recyclerView.setAdapter(adapter);
    }

    private class DetailListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private Context mContext;
        private List<OrderDetailBean.QuoteAmountInfosData.QuoteAmountDetailsBean> mList = new ArrayList<>();

        /**
         * Items are copied into the adapter's own list only when item is non-null and non-empty;
         * otherwise the list stays empty, getItemCount returns 0 and no rows are shown.
         */
        public DetailListAdapter(Context mContext, List<OrderDetailBean.QuoteAmountInfosData.QuoteAmountDetailsBean> item) {
            if (item != null && item.size() > 0) {
                mList.clear();
                mList.addAll(item);
            }
            this.mContext = mContext;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_order_detail_bzj, null, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvName.setText(mList.get(position).getBusiName());
            // Each row's amount string is parsed the same way as the total, so one bad entry
            // throws when that row is bound.
            viewHolder.tvValue.setText(BidStringUtils.formatValue(Double.parseDouble(mList.get(position).getAmount())));
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName, tvValue;

        public ViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
            tvValue = itemView.findViewById(R.id.tv_value);
        }
    }
}
