/*
 * Shows acceptance entries in a RecyclerView, one item_acceptance row per entry. update replaces
 * the whole backing list and redraws every row. onBindViewHolder then fills each row from its
 * entry: the order detail status picks the status tag, its colours and the icon, and for status 0
 * the approval info also picks them. Tapping a row's icon looks the entry up by its current
 * adapter position and passes it to the listener set through setOnButtonClickListener, if one is
 * set.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.AcceptanceBean;
import com.norvotia.b.serv.uilts.DateUtil;

import java.util.ArrayList;
import java.util.List;

public class AcceptanceAdapter extends RecyclerView.Adapter<AcceptanceAdapter.VH> {
    /**
     * Owned by the adapter and empty until the first update, so getItemCount is 0 before any data
     * arrives.
     */
    private List<AcceptanceBean.ContentBean> list = new ArrayList<>();
    private OnButtonClickListener onButtonClickListener;
    /**
     * Used only to resolve colour resources through ContextCompat.getColor while binding.
     */
    private Context context;

    public AcceptanceAdapter(Context context) {
        this.context = context;
    }

    /**
     * The listener may stay null; icon taps are then ignored.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    @android.support.annotation.NonNull
    @Override
    public VH onCreateViewHolder(@android.support.annotation.NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false gives the row the RecyclerView's
        // layout params, while leaving the RecyclerView to add the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_acceptance, parent, false);
        return new VH(view);
    }

    @Override
    public void onBindViewHolder(@android.support.annotation.NonNull VH holder, int position) {
        AcceptanceBean.ContentBean bean = list.get(position);
        holder.tv_product_name.setText(bean.getProductName());

        // Each time line is hidden when its value is null or empty; otherwise it gets its label
        // and is formatted by DateUtil.timeStamp2Date. A refused status-0 entry overwrites both
        // lines further down.
        String acceptSubTime = bean.getAcceptSubTime();
        String acceptEnsureTime = bean.getAcceptEnsureTime();
        if (TextUtils.isEmpty(acceptSubTime)) {
            holder.tv_commit_time.setVisibility(View.GONE);
        } else {
            holder.tv_commit_time.setVisibility(View.VISIBLE);
            holder.tv_commit_time.setText("提交时间："+ DateUtil.timeStamp2Date(acceptSubTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1));
        }
        if (TextUtils.isEmpty(acceptEnsureTime)) {
            holder.tv_conform_time.setVisibility(View.GONE);
        } else {
            holder.tv_conform_time.setVisibility(View.VISIBLE);
            holder.tv_conform_time.setText("确认时间："+ DateUtil.timeStamp2Date(acceptEnsureTime, DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1));
        }
        // Only the last row loses its divider; with 3 entries, rows 0 and 1 show it and row 2 does
        // not.
        if (position == list.size() - 1) {
            holder.view_line.setVisibility(View.GONE);
        } else {
            holder.view_line.setVisibility(View.VISIBLE);
        }

        // Statuses 0 to 4 each set the reason line, the tag and the icon explicitly, because a
        // recycled holder still carries whatever the previous binding set.
        switch (bean.getOrderDetailStatus()) {
            case 0:// 未验收
                holder.image_acceptance.setVisibility(View.VISIBLE);
                // A missing approval info means nothing has been reviewed yet, so no tag or reason
                // is shown and the check icon is used.
                AcceptanceBean.ContentBean.ApprAcceptanceInfoBean apprAcceptanceInfo = bean.getApprAcceptanceInfo();
                if (apprAcceptanceInfo == null) {
                    holder.tvReason.setVisibility(View.GONE);
                    holder.tv_status.setText("");
                    holder.tv_status.setVisibility(View.GONE);
                    holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_check);
                } else {
                    // A refusal shows a red tag whose background alpha is 160 of 255, so the tag
                    // is partly transparent. It also shows the refusal reason and the commit icon.
                    if (apprAcceptanceInfo.getApprStatus() == 2) {// 2：拒绝
                        holder.tvReason.setVisibility(View.VISIBLE);
                        holder.tv_status.setText("拒绝验收");
                        holder.tv_status.setBackgroundResource(R.drawable.shape_tag_red);
                        holder.tv_status.getBackground().setAlpha(160);
                        holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_E83B43));
                        holder.tv_status.setVisibility(View.VISIBLE);
                        holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_commit);

                        holder.tvReason.setText("拒绝原因："+apprAcceptanceInfo.getApprDesc());

                        // In the refusal case, both time lines come from the approval info instead
                        // of the entry: the refusal time takes the confirm-time line and the
                        // approval submit time takes the commit-time line.
                        if (TextUtils.isEmpty(apprAcceptanceInfo.getApprTime())) {
                            holder.tv_conform_time.setVisibility(View.GONE);
                        } else {
                            holder.tv_conform_time.setVisibility(View.VISIBLE);
                            holder.tv_conform_time.setText("拒绝时间："+DateUtil.timeStamp2Date(apprAcceptanceInfo.getApprTime(), DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1));
                        }
                        if (TextUtils.isEmpty(apprAcceptanceInfo.getSubTime())) {
                            holder.tv_commit_time.setVisibility(View.GONE);
                        } else {
                            holder.tv_commit_time.setVisibility(View.VISIBLE);
                            holder.tv_commit_time.setText("提交时间："+DateUtil.timeStamp2Date(apprAcceptanceInfo.getSubTime(), DateUtil.FORMAT_YYYY_MM_DD_HH_MM_1));
                        }

                    } else {
                        // Any other approval status is shown like an entry with no approval info.
                        holder.tvReason.setVisibility(View.GONE);
                        holder.tv_status.setVisibility(View.GONE);
                        holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_check);
                    }
                }
                break;
            case 1:// 待验收
                // Status 1 shows a blue tag and the view icon.
                holder.tvReason.setVisibility(View.GONE);
                holder.tv_status.setText("待验收");
                holder.tv_status.setBackgroundResource(R.drawable.shape_tag_blue);
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_7488C6));
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_view);
                holder.image_acceptance.setVisibility(View.VISIBLE);
                break;
            case 2:// 验收成功
                holder.tvReason.setVisibility(View.GONE);
                holder.tv_status.setText("验收成功");
                holder.tv_status.setBackgroundResource(R.drawable.shape_tag_yellow);
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_FF771A));
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_view);
                holder.image_acceptance.setVisibility(View.VISIBLE);
                break;
            // Status 3 shows a grey tag and the view icon.
            case 3:// 已取消
                holder.tvReason.setVisibility(View.GONE);
                holder.tv_status.setText("已取消");
                holder.tv_status.setBackgroundResource(R.drawable.shape_tag_gray);
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_view);

                // The icon, which is the only tap target, is shown only if something was
                // submitted. An empty acceptSubTime hides it, so the row cannot be tapped.
                if (TextUtils.isEmpty(acceptSubTime)) {
                    holder.image_acceptance.setVisibility(View.GONE);
                } else {
                    holder.image_acceptance.setVisibility(View.VISIBLE);
                }
                break;
            // Status 4 is bound exactly like status 3, including the rule that hides the icon when
            // there is no submit time.
            case 4:
                holder.tvReason.setVisibility(View.GONE);
                holder.tv_status.setText("已取消");
                holder.tv_status.setBackgroundResource(R.drawable.shape_tag_gray);
                holder.tv_status.setTextColor(ContextCompat.getColor(context, R.color.color_999999));
                holder.tv_status.setVisibility(View.VISIBLE);
                holder.image_acceptance.setImageResource(R.drawable.icon_acceptance_view);
                if (TextUtils.isEmpty(acceptSubTime)) {
                    holder.image_acceptance.setVisibility(View.GONE);
                } else {
                    holder.image_acceptance.setVisibility(View.VISIBLE);
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Copies the given entries into the adapter's own list, so later changes to the caller's list
     * are not seen until the next update. The argument must not be null, because addAll throws
     * NullPointerException on null. notifyDataSetChanged rebinds every visible row.
     */
    public void update(List<AcceptanceBean.ContentBean> list) {
        this.list.clear();
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Looks each child view up once per inflated row, so binding does not repeat findViewById.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView tv_product_name;
        TextView tv_status;
        TextView tv_commit_time;
        TextView tv_conform_time;
        ImageView image_acceptance;
        View view_line;
        private TextView tvReason;

        public VH(View view) {
            super(view);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_status = view.findViewById(R.id.tv_status);
            tv_commit_time = view.findViewById(R.id.tv_commit_time);
            tv_conform_time = view.findViewById(R.id.tv_conform_time);
            image_acceptance = view.findViewById(R.id.image_acceptance);
            view_line = view.findViewById(R.id.view_line);
            tvReason = view.findViewById(R.id.tv_reason);
            // The listener is attached once, when the holder is created. It reads the entry at
            // click time through getAdapterPosition, so it follows whatever entry the holder is
            // currently bound to.
            image_acceptance.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    AcceptanceBean.ContentBean bean = list.get(position);
                    if (onButtonClickListener != null)
                        onButtonClickListener.onClick(bean);
                }
            });
        }
    }

    /**
     * Callback that receives the entry whose icon was tapped.
     */
    public interface OnButtonClickListener {
        void onClick(AcceptanceBean.ContentBean bean);
    }
}
