/*
 * Connects the home fragment's view fields to the views of its inflated layout, then releases
 * them. The constructor looks up each id in source, checks the view against the field's class and
 * assigns it straight to the fragment. unbind sets the same fields to null and drops the fragment
 * reference. For the direct assignment to compile, the fragment's fields must be visible within
 * this package. unbind may follow construction only once.
 */
package com.norvotia.b.serv.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.bobao.FqmVerticalTextview;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private HomePageFragment target;

    @UiThread
    public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException, quoting the field description, when
        // the id is missing from source or the view is not of the given class. Such a failure ends
        // construction and leaves the fields bound before it assigned.
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.parent_rel = Utils.findRequiredViewAsType(source, R.id.parent_id, "field 'parent_rel'", RelativeLayout.class);
        target.title_bar_num_text = Utils.findRequiredViewAsType(source, R.id.mes_num_text_id, "field 'title_bar_num_text'", TextView.class);
        target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
        target.title_bar_message = Utils.findRequiredViewAsType(source, R.id.title_bar_message_id, "field 'title_bar_message'", RelativeLayout.class);
        target.title_bar_localtionTet = Utils.findRequiredViewAsType(source, R.id.title_bar_localtion_id, "field 'title_bar_localtionTet'", TextView.class);
        target.ivQiandao = Utils.findRequiredViewAsType(source, R.id.iv_qiandao, "field 'ivQiandao'", ImageView.class);
        target.tvAllItem = Utils.findRequiredViewAsType(source, R.id.txt_icon_id, "field 'tvAllItem'", TextView.class);
        // The layout must declare this id as an FqmVerticalTextview or a subclass of it, or the
        // lookup throws.
        target.bobaoItemContentView = Utils.findRequiredViewAsType(source, R.id.home_list_header_layout_bobao_content_id, "field 'bobaoItemContentView'", FqmVerticalTextview.class);
        target.rlLayoutBobao = Utils.findRequiredViewAsType(source, R.id.rl_layout_bobao, "field 'rlLayoutBobao'", RelativeLayout.class);
        target.smoothTablleBar = Utils.findRequiredViewAsType(source, R.id.smoothTablleBar_id, "field 'smoothTablleBar'", SmoothTablleBar.class);
        target.haeder_view_sort = Utils.findRequiredViewAsType(source, R.id.haeder_view_sort_id, "field 'haeder_view_sort'", RelativeLayout.class);
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout_home, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.content_global_layout = Utils.findRequiredViewAsType(source, R.id.content_global_layout_id, "field 'content_global_layout'", LinearLayout.class);
        // Bound as an ImageView, so the view with this id must be one.
        target.home_next_img_parent_layout = Utils.findRequiredViewAsType(source, R.id.home_next_img_parent_id, "field 'home_next_img_parent_layout'", ImageView.class);
        target.recyclerViewBusnis = Utils.findRequiredViewAsType(source, R.id.recyclerView_busnis, "field 'recyclerViewBusnis'", RecyclerView.class);
        target.rlAllItem = Utils.findRequiredViewAsType(source, R.id.rl_all_item, "field 'rlAllItem'", RelativeLayout.class);
        target.btnIdentification = Utils.findRequiredViewAsType(source, R.id.btn_identification, "field 'btnIdentification'", Button.class);
        // Last lookup; only after it succeeds is every field set and the object ready for unbind.
        target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.bannerViewPager, "field 'bannerViewPager'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePageFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so from here this object holds no link to the fragment.
        this.target = null;

        // Nulling each field drops the fragment's references to the views while the fragment
        // object itself may live on.
        target.nestedScrollView = null;
        target.parent_rel = null;
        target.title_bar_num_text = null;
        target.ll_address = null;
        target.title_bar_message = null;
        target.title_bar_localtionTet = null;
        target.ivQiandao = null;
        target.tvAllItem = null;
        target.bobaoItemContentView = null;
        target.rlLayoutBobao = null;
        target.smoothTablleBar = null;
        target.haeder_view_sort = null;
        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.content_global_layout = null;
        target.home_next_img_parent_layout = null;
        target.recyclerViewBusnis = null;
        target.rlAllItem = null;
        target.btnIdentification = null;
        target.bannerViewPager = null;
    }
}
