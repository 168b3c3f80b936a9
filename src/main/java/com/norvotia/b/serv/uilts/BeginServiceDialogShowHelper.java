/*
 * Saves one bidding list entry as Gson JSON in preferences and restores it later, with the same
 * key used for set, get and clear.
 */
package com.norvotia.b.serv.uilts;

import android.text.TextUtils;

import com.norvotia.b.serv.mvp.bean.BiddingListBean;
import com.google.gson.Gson;

public class BeginServiceDialogShowHelper {

    private static final String KEY_BIDDING_LIST_BEAN = "dztc_bidding_list_bean";

    /**
     * 设置弹框的bean
     */
    public static void setBiddingListBean(BiddingListBean.Content.Data bean) {
        if (bean != null) {
            PreferencesUtils.setStringValue(KEY_BIDDING_LIST_BEAN, new Gson().toJson(bean));
        } else {
            PreferencesUtils.setStringValue(KEY_BIDDING_LIST_BEAN, "");
        }
    }

    /**
     * 获取BiddingListBean
     */
    public static BiddingListBean.Content.Data getBiddingListBean() {
        String biddingListBean = PreferencesUtils.getStringValue(KEY_BIDDING_LIST_BEAN);
        if (TextUtils.isEmpty(biddingListBean)) {
            // Unlike AuthHelper, an empty or null stored value returns a new empty Data object
            // rather than null, so callers get defaults instead of checking for null.
            return new BiddingListBean.Content.Data();
        } else {
            return new Gson().fromJson(biddingListBean, BiddingListBean.Content.Data.class);
        }
    }

    /**
     * 清空当前做的数据
     */
    public static void clearBiddingListBean() {
        setBiddingListBean(null);
    }

}
