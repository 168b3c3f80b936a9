/*
 * Connects BiddingDetailAndQuoteOrderActivity2's bound view fields to views looked up by id, and
 * unbind sets them back to null.
 */
package com.norvotia.b.serv.app.ui.Inservice.detail.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

public class BiddingDetailAndQuoteOrderActivity2_ViewBinding implements Unbinder {
  private BiddingDetailAndQuoteOrderActivity2 target;

  @UiThread
  public BiddingDetailAndQuoteOrderActivity2_ViewBinding(BiddingDetailAndQuoteOrderActivity2 target) {
    // Looks views up from the window's decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingDetailAndQuoteOrderActivity2_ViewBinding(BiddingDetailAndQuoteOrderActivity2 target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or the view has the wrong type, so a
    // layout mismatch fails during binding.
    target.smoothTablleBar = Utils.findRequiredViewAsType(source, R.id.smoothTablleBar_id, "field 'smoothTablleBar'", SmoothTablleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpger_content_id, "field 'viewPager'", ViewPager.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.toolbar_left_button1 = Utils.findRequiredViewAsType(source, R.id.toolbar_left_button1, "field 'toolbar_left_button1'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingDetailAndQuoteOrderActivity2 target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smoothTablleBar = null;
    target.viewPager = null;
    target.ll_bottom = null;
    target.toolbar_left_button1 = null;
    target.rl_back = null;
  }
}
