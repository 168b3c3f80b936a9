/*
 * Shows each product of a quote as one group whose rows are rebuilt on every bind: a title line
 * and, when the product is expanded, one row per fee item plus an add line. The expansion state
 * lives on the product bean itself, so it survives rebinding and scrolling. The adapter changes no
 * items itself: add, edit and delete only pass group and item positions to the listener, and the
 * host changes the data and calls updata or setData to redraw.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.OrderQuoteEditBean;
import com.norvotia.b.serv.uilts.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Quote editor list: one group per product, which expands to its fee items. A tap on the product
 * expands or folds it (the first expansion asks the host to load the product's items), a tap on an
 * item edits it, "删除" removes it and "添加报价项" adds one.
 */
public class QuotationProductAdapter extends RecyclerView.Adapter<QuotationProductAdapter.GroupHolder> {
    private Context mContext;
    /**
     * Holds the caller's list itself, not a copy, so the host edits the same product beans the
     * rows read from.
     */
    private List<OrderQuoteEditBean.SaveProductQuoteDto> mData = new ArrayList<>();
    /**
     * May be null; every tap checks it, so taps do nothing until a listener is set.
     */
    private OnAddClickListenter onAddClickListenter;

    public interface OnAddClickListenter {
        void OnExpand(int positionParent, String detailNo);

        void OnAddData(int positionParent);

        void OnDeleteItemData(int positionChild, int positionParent);

        void OnEditItemData(int positionChild, OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto itemData, int positionParent);
    }

    public QuotationProductAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<OrderQuoteEditBean.SaveProductQuoteDto> data) {
        // Null becomes an empty list, so getItemCount and binding never see null.
        mData = data == null ? new ArrayList<OrderQuoteEditBean.SaveProductQuoteDto>() : data;
        notifyDataSetChanged();
    }

    public void setOnAddClickListenter(OnAddClickListenter onAddClickListenter) {
        this.onAddClickListenter = onAddClickListenter;
    }

    /**
     * Redraws one product group after its items changed.
     */
    public void updata(int positionParent) {
        notifyItemChanged(positionParent);
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GroupHolder(layout);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        // Captured once at bind time and used by all the click handlers below; a rebind replaces
        // the handlers, so they point at the current position.
        final int positionParent = holder.getAdapterPosition();
        final OrderQuoteEditBean.SaveProductQuoteDto product = mData.get(positionParent);
        LinearLayout layout = holder.layout;
        layout.removeAllViews();

        // Example: name "Pump" with deposit 500, expanded, gives "Pump（招标保证金¥500） ▲"; a folded
        // group shows ▼.
        TextView title = newText(product.getProductName() + "（招标保证金¥" + product.getBidEnsureCash() + "）"
                + (product.isExpand() ? " ▲" : " ▼"));
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the check, so OnExpand runs only on the way to
                // expanded, never when folding.
                product.setExpand(!product.isExpand());
                // The adapter never sets isGetNetData, so OnExpand is called on each expansion
                // until the host marks the product as loaded.
                if (product.isExpand() && !product.isGetNetData() && onAddClickListenter != null) {
                    onAddClickListenter.OnExpand(positionParent, product.getDetailNo());
                }
                // Rebinding this group redraws the arrow and adds or removes the item rows.
                notifyItemChanged(positionParent);
            }
        });
        layout.addView(title);
        // A folded group shows only its title, with no item rows and no add line.
        if (!product.isExpand()) {
            return;
        }

        List<OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto> items = product.getSoItemQuoteDtoList();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                // Copied into a final local so each row's handlers keep their own index; the
                // second row reports 1.
                final int positionChild = i;
                final OrderQuoteEditBean.SaveProductQuoteDto.SOItemQuoteDto item = items.get(i);
                LinearLayout row = new LinearLayout(mContext);
                row.setOrientation(LinearLayout.HORIZONTAL);
                TextView name = newText(item.getChargeName() + "  ¥" + item.getTotleprice());
                // Zero width with weight 1 makes the name take all the space left beside the
                // delete text.
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddClickListenter != null) {
                            // The item bean is passed with its index, so the host can fill an
                            // editor and write back in place.
                            onAddClickListenter.OnEditItemData(positionChild, item, positionParent);
                        }
                    }
                });
                TextView delete = newText("删除");
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAddClickListenter != null) {
                            onAddClickListenter.OnDeleteItemData(positionChild, positionParent);
                        }
                    }
                });
                row.addView(delete);
                layout.addView(row);
            }
        }

        // The add line shows even when the product has no items or its item list is null.
        TextView add = newText("添加报价项");
        add.setGravity(Gravity.CENTER);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onAddClickListenter != null) {
                    onAddClickListenter.OnAddData(positionParent);
                }
            }
        });
        layout.addView(add);
    }

    private TextView newText(String text) {
        TextView textView = new TextView(mContext);
        // 10 dp of padding on every side, converted to pixels for the screen density.
        int padding = ScreenUtils.dip2px(mContext, 10);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
        textView.setText(text);
        return textView;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;

        GroupHolder(LinearLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }
}
