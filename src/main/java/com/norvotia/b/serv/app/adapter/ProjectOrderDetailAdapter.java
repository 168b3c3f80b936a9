/*
 * Builds the rows of an order detail from product lines kept in the adapter's own list. Each list
 * position gets a plain vertical LinearLayout, and binding fills it with one
 * ProjectOrderDetailItemView per label and value: name, quantity, acceptance standard, then every
 * attribute of every service template, in that order. Nothing shows until setData is called.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvotia.b.serv.app.ui.home.detail.newdetail.view.ProjectOrderDetailItemView;
import com.norvotia.b.serv.mvp.bean.ProductOrderDetailNewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Order-detail rows: one block per product line with its name, quantity, acceptance standard and
 * the attributes of its service templates.
 */
public class ProjectOrderDetailAdapter extends RecyclerView.Adapter<ProjectOrderDetailAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Owned by the adapter: setData copies the caller's items in, so later changes to the caller's
     * list only show after setData runs again.
     */
    private List<ProductOrderDetailNewBean.ContentBean.OrdersDetailVosBean> mData = new ArrayList<>();

    public ProjectOrderDetailAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Null clears the list, giving an empty view.
     */
    public void setData(List<ProductOrderDetailNewBean.ContentBean.OrdersDetailVosBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        // RecyclerView.LayoutParams is needed because the layout is a direct child of the
        // RecyclerView; it is full width and as tall as its rows.
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ProductOrderDetailNewBean.ContentBean.OrdersDetailVosBean item = mData.get(position);
        // Holders are recycled, so the rows of the previous item must go first; without this each
        // rebind would append to the old rows.
        holder.layout.removeAllViews();
        addRow(holder.layout, "产品名称", item.getProductName());
        addRow(holder.layout, "数量", String.valueOf(item.getProductSaleTotal()));
        addRow(holder.layout, "验收标准", item.getAcceptanceStandardSummary());
        if (item.getOTCAttributes() != null) {
            for (ProductOrderDetailNewBean.ContentBean.OrdersDetailVosBean.OTCABean template : item.getOTCAttributes()) {
                // A template without attributes adds nothing, and the loop moves on to the next
                // one.
                if (template.getOAVos() == null) {
                    continue;
                }
                for (ProductOrderDetailNewBean.ContentBean.OrdersDetailVosBean.OTCABean.OAVosBean attribute : template.getOAVos()) {
                    addRow(holder.layout, attribute.getAttributeName(), attribute.getAttributeValue());
                }
            }
        }
    }

    private void addRow(LinearLayout layout, String label, String content) {
        // A row without a label is skipped even if it has a value, so a nameless attribute never
        // shows.
        if (TextUtils.isEmpty(label)) {
            return;
        }
        ProjectOrderDetailItemView row = new ProjectOrderDetailItemView(mContext);
        row.setLabelContent(label);
        // A null value is shown as an empty row instead of the text "null".
        row.setContent(content == null ? "" : content);
        layout.addView(row);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;

        ViewHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
