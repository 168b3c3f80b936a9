/*
 * Feeds a ListView with rows built from a list of order data items, and picks one of two row
 * layouts from each item's isChosen value. getView asks getItemViewType for the type and hands the
 * recycled view and the item to one of two builder methods. Each builder inflates its layout once,
 * keeps the child views in a holder stored as the view's tag, and then fills every view from the
 * item. The list and the optional fragment from setCurFragment are shared by all rows. When that
 * fragment is a GuanzhuFragment, every row shows the followed icon, and a click cancels the follow
 * and removes the item from the list.
 */
package com.norvotia.b.serv.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.app.base.MvpFragment;
import com.norvotia.b.serv.app.ui.home.GuanzhuFragment;
import com.norvotia.b.serv.mvp.bean.ProductCenterListBean;
import com.norvotia.b.serv.uilts.DateUtil;
import com.norvotia.b.serv.uilts.ScreenUtils;

import java.util.List;

public class HomeAdapter extends BaseAdapter {
	/**
	 * Used for inflating the row layouts and for the dp-to-pixel conversion of the row heights.
	 */
	Context contetxt = null;
	/**
	 * Holds the same list the caller passed in, since the constructor only assigns it. Removals
	 * made by the follow button therefore shrink the caller's list too, and getCount reads the new
	 * size on the next call.
	 */
	List<ProductCenterListBean.Content.Data> listBean = null;
	/**
	 * Stays null until setCurFragment is called. A null fragment gives the plain toggle behaviour,
	 * because instanceof is false for null.
	 */
	MvpFragment fragment = null;
	public HomeAdapter(Context contetxt, List<ProductCenterListBean.Content.Data> listBean) {
		super();
		this.contetxt = contetxt;
		this.listBean = listBean;
	}

	/**
	 * Call this before the list is shown, so that each row's icon choice and click handling see
	 * the right fragment. Rows that are already bound keep their icons until getView runs for them
	 * again.
	 */
	public void setCurFragment(MvpFragment fragment){
	    this.fragment = fragment;
    }

	@Override
	public int getCount() {
        return listBean.size();
	}

	@Override
	public Object getItem(int i) {
		return listBean.get(i);
	}

	@Override
	public long getItemId(int i) {
		// The position doubles as the id, so ids are not stable when items are removed.
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// There are two recycled view pools, one per layout. getView only hands a convertView back
		// to the builder that matches its type.
		return 2;
	}

	/**
	 * "0" picks the 100dp layout and "1" the 166dp layout. Null or any other value gives -1, for
	 * which getView builds a fresh row with the 100dp layout.
	 */
	@Override
	public int getItemViewType(int position) {
		String isChosen = listBean.get(position).isChosen;
		if("0".equals(isChosen)){
		    return 0 ;
        }else if("1".equals(isChosen)) {
            return 1 ;
        }else {
		    return -1 ;
        }
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) getItem(i);
		// The type is computed again here rather than cached, so a change to isChosen takes effect
		// on the next bind.
		int type = getItemViewType(i);

		if (type == 0) {
		   return baseItemViewOne(view ,bean);
        }else if(1 == type){
		    return baseItemViewTwo(view ,bean);
        }

		// Passing null instead of the recycled view forces a fresh inflate. This means a
		// convertView whose tag holds a ViewYaoYueHolder is never cast to ViewHolder.
		return baseItemViewOne(null ,bean);
	}

	/**
	 * Builds or refills a 100dp row. With a null view it inflates the layout, fixes the height and
	 * looks up eight children into a ViewHolder kept as the tag; otherwise it reuses the view and
	 * its tag. Every child is then set again from the bean, so no text or icon from the row's
	 * earlier item survives recycling.
	 */
	private View baseItemViewOne(View view, final  ProductCenterListBean.Content.Data bean){

        ViewHolder viewHolder = null;
        View view1 = null;

        if (view == null) {

            viewHolder = new ViewHolder();
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // applied. The fixed-height params below supply them instead.
            view1 = LayoutInflater.from(contetxt).inflate(R.layout.home_page_adapter_item_layout, null);
            int dip2px = ScreenUtils.dip2px(contetxt, 100);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px);
            view1.setLayoutParams(layoutParams);

            viewHolder.pro_txt_time = (TextView) view1.findViewById(R.id.project_item_time_text_id);
            viewHolder.pro_type_time = (TextView) view1.findViewById(R.id.project_item_type_text_id);
            viewHolder.pro_guanzhu_btn = (ImageView) view1.findViewById(R.id.project_item_guanzhu_btn_id);
            viewHolder.pro_name_txt = (TextView) view1.findViewById(R.id.project_item_name_text_id);
            viewHolder.pro_send_time_txt = (TextView) view1.findViewById(R.id.project_item_send_time_text_id);
            viewHolder.pro_bidding_num_txt = (TextView) view1.findViewById(R.id.project_item_bidding_num_text_id);
            viewHolder.pro_area_txt = (TextView) view1.findViewById(R.id.project_item_area_text_id);
            viewHolder.pro_flow_txt = (TextView) view1.findViewById(R.id.home_list_item_flow_txt_id);

            view1.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
            view1 = view;
        }

        // tenderDeadline holds a number as a string. Long.valueOf parses it, and DateUtil turns it
        // together with the current time into the remaining-time text. With no deadline the text
        // is cleared so a recycled row does not keep the old value.
        if (bean.tenderDeadline != null) {
            String aLong = DateUtil.comparisonDateHoursStr(Long.valueOf(bean.tenderDeadline), System.currentTimeMillis());
            viewHolder.pro_txt_time.setText(aLong);
        } else {
            viewHolder.pro_txt_time.setText("");
        }
        viewHolder.pro_type_time.setText("");
        // The bean rides on the button as its tag, so the click handler reads the item of the
        // latest binding rather than the one from the view's first use.
        viewHolder.pro_guanzhu_btn.setTag(bean);
        // In the followed list every row is followed by definition, so the pressed icon is shown
        // without looking at userCare.
        if(fragment instanceof  GuanzhuFragment){
            viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
        }else {
            if(!bean.userCare){
                viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_normal);
            }else{
                viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
            }
        }

        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.pro_guanzhu_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // The item is read from the clicked view's tag, not from the builder's parameter. A
               // recycled button therefore acts on the item it currently shows.
               Object tag = view.getTag();
                ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) tag;

                if(fragment instanceof  GuanzhuFragment){
                    GuanzhuFragment guanzhuFragment = (GuanzhuFragment)fragment;
                    guanzhuFragment.requestV1CancelFollowData(bean.orderNo);

                    // The item is dropped from the shared list right after the cancel request is
                    // sent, and notifyDataSetChanged below then removes its row.
                    listBean.remove(bean);
                }else {

                    // Outside the followed list, a click only flips userCare locally.
                    // notifyDataSetChanged rebinds the row, and the bind chooses the icon again
                    // from the new userCare value, so a true value ends up showing the pressed
                    // icon.
                    if(!bean.userCare){
                            finalViewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_normal);
                            bean.userCare = true;
                        }else{
                            finalViewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
                            bean.userCare = false;
                    }
                }
                notifyDataSetChanged();
            }
        });
        // The follow count is written even though the view is hidden right after, so the text is
        // current if the view is ever made visible.
        viewHolder.pro_flow_txt.setText("" + bean.followCount);
        viewHolder.pro_flow_txt.setVisibility(View.GONE);
        viewHolder.pro_name_txt.setText(bean.orderName);
        String data = null;
        // If timeStamp2Date throws or returns null, the raw enterpriseDate string is shown instead
        // of a formatted date.
        try {
            data = DateUtil.timeStamp2Date(bean.enterpriseDate, DateUtil.FORMAT_yyyy_MM_dd);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (data != null) {
            viewHolder.pro_send_time_txt.setText(data);
        } else {
            viewHolder.pro_send_time_txt.setText(bean.enterpriseDate);
        }
        // The bidder count gets the 人 suffix, so for example 5 is shown as "5人".
        viewHolder.pro_bidding_num_txt.setText(bean.bidderCount + "人");
        viewHolder.pro_area_txt.setText(bean.dealAddress);
        return view1;
    }

    /**
     * Caches the eight child views of the 100dp layout so that recycled rows skip the findViewById
     * calls.
     */
    public class ViewHolder{
        TextView pro_txt_time = null;
        TextView pro_type_time = null;
        ImageView pro_guanzhu_btn = null;
        TextView pro_name_txt = null;
        TextView pro_send_time_txt = null;
        TextView pro_bidding_num_txt = null;
        TextView pro_area_txt = null;
        TextView pro_flow_txt = null;
    }


    /**
     * Follows the same pattern as baseItemViewOne for the 166dp layout of type 1, with its own
     * holder. It shows a fixed 邀约单 label and the enterprise name, and uses an invitation-style
     * icon when the item is not followed.
     */
    private View baseItemViewTwo(View view, final  ProductCenterListBean.Content.Data bean){

            View view1 = null;
        ViewYaoYueHolder viewHolder = null;
            if (view == null) {

                viewHolder = new ViewYaoYueHolder();
                view1 = LayoutInflater.from(contetxt).inflate(R.layout.home_page_adapter_item_layout_yaoyuedan, null);

                // The 166dp height is converted to pixels for this density, and the row is given
                // that fixed height.
                int dip2px = ScreenUtils.dip2px(contetxt, 166);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px);
                view1.setLayoutParams(layoutParams);

                viewHolder.tv_end_time = (TextView) view1.findViewById(R.id.tv_end_time);
                viewHolder.tv_order_type = (TextView) view1.findViewById(R.id.tv_order_type);
                viewHolder.pro_guanzhu_btn = (ImageView) view1.findViewById(R.id.project_item_guanzhu_btn_id);
                viewHolder.pro_name_txt = (TextView) view1.findViewById(R.id.pro_name_txt);
                viewHolder.send_bidding_time = (TextView) view1.findViewById(R.id.send_bidding_time_id);
                viewHolder.pro_area_txt = (TextView) view1.findViewById(R.id.dealAddress_id);
                viewHolder.enterpriseName = (TextView) view1.findViewById(R.id.enterpriseName_id);

                view1.setTag(viewHolder);
            } else {
                viewHolder = (ViewYaoYueHolder) view.getTag();
                view1 = view;
            }
            if (bean.tenderDeadline != null) {
                String aLong = DateUtil.comparisonDateHoursStr(Long.valueOf(bean.tenderDeadline), System.currentTimeMillis());
                viewHolder.tv_end_time.setText(aLong);
            } else {
                viewHolder.tv_end_time.setText("");
            }
            // The label is constant for every row of this type.
            viewHolder.tv_order_type.setText("邀约单");
            viewHolder.pro_name_txt.setText(bean.orderName);
            String data = null;
            try {
                data = DateUtil.timeStamp2Date(bean.enterpriseDate, DateUtil.FORMAT_yyyy_MM_dd);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (data != null) {
                viewHolder.send_bidding_time.setText(data);
            } else {
                viewHolder.send_bidding_time.setText(bean.enterpriseDate);
            }
            viewHolder.pro_area_txt.setText(bean.dealAddress);
            viewHolder.enterpriseName.setText(bean.enterpriseName);
            // The tag is set before the click listener reads it, so each click sees the bean of
            // the latest binding.
            viewHolder.pro_guanzhu_btn.setTag(bean);
            if (fragment instanceof GuanzhuFragment) {
                viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
            } else {
                if (!bean.userCare) {
                    viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_invitation_collection_normal);
                } else {
                    viewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
                }
            }

            final ViewYaoYueHolder finalViewHolder = viewHolder;
            viewHolder.pro_guanzhu_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Object tag = view.getTag();
                    ProductCenterListBean.Content.Data bean = (ProductCenterListBean.Content.Data) tag;

                    // Same as in the 100dp row: the follow is cancelled by orderNo and the item is
                    // removed from the shared list.
                    if (fragment instanceof GuanzhuFragment) {
                        GuanzhuFragment guanzhuFragment = (GuanzhuFragment) fragment;
                        guanzhuFragment.requestV1CancelFollowData(bean.orderNo);

                        listBean.remove(bean);
                    } else {

                        // The icon is picked again from userCare when notifyDataSetChanged rebinds
                        // the row.
                        if (!bean.userCare) {
                            finalViewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_invitation_collection_normal);
                            bean.userCare = true;
                        } else {
                            finalViewHolder.pro_guanzhu_btn.setImageResource(R.drawable.home_list_icon_collection_pressed);
                            bean.userCare = false;
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        return view1;
    }

    /**
     * Caches the seven child views of the 166dp layout, which has different ids from the 100dp
     * one.
     */
    public class ViewYaoYueHolder{
        TextView tv_end_time = null;
        TextView tv_order_type = null;
        ImageView pro_guanzhu_btn = null;
        TextView pro_name_txt = null;
        TextView send_bidding_time = null;
        TextView pro_area_txt = null;
        TextView enterpriseName = null;
    }

}
