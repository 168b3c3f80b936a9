/*
 * Drives a RecyclerView of invite rows from the adapter's own list, which setData replaces and
 * addData extends for paging. Both call notifyDataSetChanged, so every row rebinds. Each view
 * holder looks up its three text views once. On bind it reads the invite at its position from the
 * adapter's list and formats the date and amount for display.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.PromotionUserInviteListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the invited friends, one row per Invite: name, invitation date and the reward earned.
 */
public class FriendsManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Owned by the adapter and never null; callers' lists are copied in element by element, so
     * later changes to them do not reach the rows.
     */
    private ArrayList<PromotionUserInviteListBean.Content.Invite> mList;

    public FriendsManagerAdapter(Context context) {
        this.mContext = context;
        mList = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_friends_manager, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.setData(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Replaces all rows.
     */
    public void setData(List<PromotionUserInviteListBean.Content.Invite> list) {
        mList.clear();
        // A null list leaves the adapter empty rather than failing.
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a further page. A null or empty list is ignored.
     */
    public void addData(List<PromotionUserInviteListBean.Content.Invite> list) {
        if (list != null && list.size() > 0) {
            mList.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * This inner class is not static, so setData can read the adapter's mList directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView tvName;

        TextView tvDate;

        TextView tvAmount;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_friend_name);
            tvDate = itemView.findViewById(R.id.tv_friend_date);
            tvAmount = itemView.findViewById(R.id.tv_friend_amount);
        }

        public void setData(int position) {
            PromotionUserInviteListBean.Content.Invite invite = mList.get(position);
            tvName.setText(invite.userName);
            // Every "-" becomes ".", so a yyyy-MM-dd date shows as yyyy.MM.dd; a null date shows
            // empty text.
            tvDate.setText(invite.inviteDate == null ? "" : invite.inviteDate.replace("-", "."));
            // The amount is shown as given behind a plus sign, and a null amount gives an empty
            // cell.
            tvAmount.setText(invite.amount == null ? "" : "+" + invite.amount);
        }
    }
}
