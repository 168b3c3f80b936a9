/*
 * Opens the screen an advertising banner points to: jump type 8 starts MyMissionActivity, and any
 * other non-zero type opens CommonWebViewActivity with the banner's link and title.
 */
package com.norvotia.b.serv.uilts;

import android.content.Context;
import android.content.Intent;

import com.norvotia.b.serv.app.ui.my.invitation.CommonWebViewActivity;
import com.norvotia.b.serv.app.ui.my.invitation.MyMissionActivity;
import com.norvotia.b.serv.mvp.bean.BannerListBean;

public class AdverstJumpUtils {

    public static void adverstJump(Context context, BannerListBean.ContentBean.AdvertDataBean bannerListBean, int position) {
        adverstJump(context, bannerListBean, position, false);
    }

    public static void adverstJump(Context context, BannerListBean.ContentBean.AdvertDataBean bannerListBean, int position, boolean unLogin) {
        // Nothing happens when APPUtil.stopFastOnclick() returns false.
        if (!APPUtil.stopFastOnclick()) {
            return;
        }
        // 跳转类型 8 打开任务页面，其余类型打开网页
        if (bannerListBean != null && bannerListBean.getOperation() != 2 && bannerListBean.getJumpType() != 0) {
            // Reached only for a non-null banner whose operation is not 2 and whose jump type is
            // not 0; other banners do nothing.
            if (bannerListBean.getJumpType() != 8) {
                Intent intent = new Intent(context, CommonWebViewActivity.class);
                intent.putExtra("htmlUrl", bannerListBean.getPictureJump());
                intent.putExtra("title", bannerListBean.getTitle());
                context.startActivity(intent);
            } else {
                Intent intent2 = new Intent(context, MyMissionActivity.class);
                context.startActivity(intent2);
            }
        }
    }
}
