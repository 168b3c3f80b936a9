/*
 * Builds the order list tabs. The constructor creates one list fragment per title, passing the
 * status code that getIndex maps from that title. The pager then serves those same fragment
 * instances by position. The titles array and the fragment list share their order, so position i
 * has title i and fragment i.
 */
package com.norvotia.b.serv.app.ui.my.orders.adpter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.norvotia.b.serv.app.ui.my.orders.OrderLiistFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragmentPagerAdapter extends FragmentStatePagerAdapter {


    //订单类型 默认为0 全部 1待支付 2已接单 3已完成 5已取消 6交易关闭
    //待付款(1)，已接单（2），已完成（3)，待评价(4)，已取消(5)，待官备垫付(6)，官备垫付成功（7),售后（8），
    public final static int ORDER_STATUS_ALL = 0;
    /**
     * Status codes handed to each tab's fragment; the comments above list the meaning of each
     * value.
     */
    public final static int ORDER_STATUS_HAS_SATART = 2;
    public final static int ORDER_STATUS_PAYING = 1;
    public final static int ORDER_STATUS_FINISH = 3;
    public final static int ORDER_STATUS_PINGJIA = 4;
    public final static int ORDER_STATUS_CANCLE = 5;
    public final static int ORDER_STATUS_GB_PAY_BACK = 6;
    public final static int ORDER_STATUS_GB_PAY_BACK_SUCC = 7;
    public final static int ORDER_STATUS_GB_SHOUHOU = 8;

    /**
     * Tab order; each index here is also the pager position of its fragment.
     */
    private String[] mTilts = new String[]{"待付款", "已接单", "已完成","已取消","交易关闭"};

    private List<Fragment> mFragmentList = new ArrayList<>();

    public OrderListFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
        for (int i = 0; i < mTilts.length; i++) {
            // Example: i = 4 gives "交易关闭", which getIndex maps to 6, the value of
            // ORDER_STATUS_GB_PAY_BACK.
            mFragmentList.add(OrderLiistFragment.newInstance(getIndex(mTilts[i])));
        }
    }

    /**
     * Matches on exact title text, so any title without a branch yields -1.
     */
    private int getIndex(String title) {
        if (title.equals("待付款")) {
            return ORDER_STATUS_PAYING;
        } else if (title.equals("已接单")) {
            return ORDER_STATUS_HAS_SATART;
        } else if (title.equals("已完成")) {
            return ORDER_STATUS_FINISH;
        } else if (title.equals("已取消")) {
            return ORDER_STATUS_CANCLE;
        }  else if (title.equals("交易关闭")) {
            return ORDER_STATUS_GB_PAY_BACK;
        } else {
            return -1;
        }
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instances built in the constructor rather than making new ones on each call.
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mTilts[position];
    }

    /**
     * Returns true for any position below the title count of five.
     */
    public boolean checkPos(int position) {
        return position < mTilts.length;
    }
}
