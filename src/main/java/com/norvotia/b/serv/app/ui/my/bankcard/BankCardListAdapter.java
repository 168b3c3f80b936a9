/*
 * Backs the bank card ListView with the caller's list plus one trailing add-card row. getView
 * reuses rows through a HoldView tag and shows either the card layout or the add layout, depending
 * on the position. Clicks on the add row and on a card's settings icon go back to the activity
 * through the IAddBandCard and IBandCardCancle callbacks. The view type only changes the add row's
 * label.
 */
package com.norvotia.b.serv.app.ui.my.bankcard;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvotia.b.serv.R;
import com.norvotia.b.serv.mvp.bean.BankCardBean;
import com.norvotia.b.serv.uilts.DensityUtils;

import java.util.List;

public class BankCardListAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<BankCardBean> mDatas;
    private IBandCardCancle mBandCardCancle;
    private IAddBandCard mAddBandCard;
    private int mViewType = VIEW_TYPE_DEFAULT;
    public static int VIEW_TYPE_DEFAULT = 0;
    public static int VIEW_TYPE_FIND_PAY_PWD = 1;

    public BankCardListAdapter(Context context, List<BankCardBean> datas, int viewType) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        // The list is kept by reference, so updateData and addData change the caller's list too.
        this.mDatas = datas;
        this.mViewType = viewType;
    }

    public BankCardListAdapter(Context context, List<BankCardBean> datas) {
        this(context, datas, VIEW_TYPE_DEFAULT);
    }

    /**
     * Clearing first means that passing the adapter's own list would leave it empty.
     */
    public void updateData(List<BankCardBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    public void addData(BankCardBean bankCardBean) {
        mDatas.add(bankCardBean);
        notifyDataSetChanged();
    }

    // one extra row at the end for the "add card" entry
    @Override
    public int getCount() {
        // With 2 cards the count is 3: positions 0 and 1 are cards and 2 is the add row, so
        // getItem is valid only below the list size.
        return mDatas.size() + 1;
    }

    @Override
    public BankCardBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HoldView mholder;
        // Each row is inflated once and its views are cached in the tag for recycled rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.list_item_bank_card, null);
            mholder = new HoldView();
            mholder.cardAddRoot = convertView.findViewById(R.id.item_bank_add_layout_root);
            mholder.tvAdd = (TextView) convertView.findViewById(R.id.item_bank_add_tv);
            mholder.addLayout = (LinearLayout) convertView.findViewById(R.id.item_bank_add_layout);
            mholder.cardView = (CardView) convertView.findViewById(R.id.bank_card_root);
            mholder.imgIcom = (ImageView) convertView.findViewById(R.id.bank_card_img);
            mholder.imgSetIcom = (ImageView) convertView.findViewById(R.id.bank_card_set);
            mholder.tvName = (TextView) convertView.findViewById(R.id.bank_card_name);
            mholder.tvTypy = (TextView) convertView.findViewById(R.id.bank_card_type);
            mholder.tvCode = (TextView) convertView.findViewById(R.id.bank_card_code);
            convertView.setTag(mholder);
        } else {
            mholder = (HoldView) convertView.getTag();
        }

        // The last position is always the add row.
        if (position == getCount() - 1) {
            // A count of 1 means there are no cards, so 150 dp of top padding pushes the add row
            // down; otherwise the padding is reset, because recycled rows keep the old value.
            if (getCount() == 1) {
                mholder.cardAddRoot.setPadding(0, DensityUtils.dip2px(mContext, 150), 0, 0);
            } else {
                mholder.cardAddRoot.setPadding(0, 0, 0, 0);
            }

            mholder.cardAddRoot.setVisibility(View.VISIBLE);
            mholder.cardView.setVisibility(View.GONE);
            // Listeners are set again on every bind because rows are recycled across positions.
            mholder.addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAddBandCard != null) {
                        mAddBandCard.addBandCard();
                    }
                }
            });
            if (mViewType == VIEW_TYPE_FIND_PAY_PWD) {
                mholder.tvAdd.setText("使用新卡找回");
            } else {
                mholder.tvAdd.setText("添加银行卡");
            }

        } else {
            mholder.cardAddRoot.setVisibility(View.GONE);
            mholder.cardView.setVisibility(View.VISIBLE);

            // With an empty logo URL the icon is hidden; otherwise Glide loads it.
            if (!TextUtils.isEmpty(mDatas.get(position).getBankLogoUrl())) {
                mholder.imgIcom.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mDatas.get(position).getBankLogoUrl()).into(mholder.imgIcom);
            } else {
                mholder.imgIcom.setVisibility(View.GONE);

            }

            // The final position is captured, so the callback reports the row this bind was made
            // for.
            mholder.imgSetIcom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mBandCardCancle != null) {
                        mBandCardCancle.bandCardCancle(position);
                    }
                }
            });

            mholder.tvName.setText(mDatas.get(position).getBankName());
            mholder.tvTypy.setText(mDatas.get(position).getBankType());
            mholder.tvCode.setText(mDatas.get(position).getBankCardPWD());
        }

        return convertView;
    }

    public void setAddBandCard(IAddBandCard bandCard) {
        this.mAddBandCard = bandCard;
    }

    public void setBandCardCancle(IBandCardCancle bandCardCancle) {
        mBandCardCancle = bandCardCancle;
    }


    interface IAddBandCard {
        void addBandCard();
    }

    interface IBandCardCancle {
        void bandCardCancle(int position);
    }

    /**
     * Each row holds the views for both the card layout and the add layout, and getView toggles
     * which one is visible.
     */
    class HoldView {
        ImageView imgIcom;
        ImageView imgSetIcom;

        TextView tvName;
        TextView tvTypy;
        TextView tvCode;

        TextView tvAdd;
        LinearLayout addLayout;
        View cardAddRoot;
        CardView cardView;
    }
}
