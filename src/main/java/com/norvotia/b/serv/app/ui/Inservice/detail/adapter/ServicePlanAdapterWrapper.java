/*
 * Puts a separate header view in front of the rows of ServicePlanAdapter. Position 0 uses the view
 * given to addHeaderView, and every later position is created and bound by the inner adapter with
 * its index shifted down by one. addHeaderView must be called before the header row is created,
 * because its holder is built directly from that view.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norvotia.b.serv.uilts.ToastUtil;

public class ServicePlanAdapterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    enum ITEM_TYPE {
        HEADER,
        NORMAL
    }

    private View mFooterView;
    private View mHeaderView;
    private Context context;
    private ServicePlanAdapter mAdapter;

    public ServicePlanAdapterWrapper(Context context, ServicePlanAdapter adapter) {
        this.context = context;
        this.mAdapter = adapter;
    }


    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return ITEM_TYPE.HEADER.ordinal();
        } else {
            return ITEM_TYPE.NORMAL.ordinal();
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header.
        return mAdapter.getItemCount() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header binds no data; it only shows a toast when tapped.
        if (position == 0) {
            //添加
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.getInstance().showToast(context,"点击添加");
                }
            });

        } else {
            // Because of the shift, wrapper position 1 binds inner index 0, which is the inner
            // adapter's own add row. The cast holds because every non-header holder comes from the
            // inner adapter.
            mAdapter.onBindViewHolder((ServicePlanAdapter.VH) holder, position - 1);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.HEADER.ordinal()) {
            return new RecyclerView.ViewHolder(mHeaderView){};
        }
        return mAdapter.onCreateViewHolder(parent, viewType);
    }



    public void addHeaderView(View headerView) {
        this.mHeaderView = headerView;
    }
}
