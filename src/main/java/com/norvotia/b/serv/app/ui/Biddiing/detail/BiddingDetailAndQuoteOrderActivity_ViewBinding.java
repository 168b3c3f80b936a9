/*
 * Looks up ten views by id in a root view and stores them in the activity's fields, then clears
 * those fields again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root, and unbind can succeed only once per instance.
 */
package com.norvotia.b.serv.app.ui.Biddiing.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;

public class BiddingDetailAndQuoteOrderActivity_ViewBinding implements Unbinder {
  private BiddingDetailAndQuoteOrderActivity target;

  @UiThread
  public BiddingDetailAndQuoteOrderActivity_ViewBinding(BiddingDetailAndQuoteOrderActivity target) {
    // Delegates with the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BiddingDetailAndQuoteOrderActivity_ViewBinding(BiddingDetailAndQuoteOrderActivity target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the layout or the view is not of the given
    // type, naming the quoted field in the message.
    target.smoothTablleBar = Utils.findRequiredViewAsType(source, R.id.smoothTablleBar_id, "field 'smoothTablleBar'", SmoothTablleBar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.home_viewpger_content_id, "field 'viewPager'", ViewPager.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rl_bottom_1 = Utils.findRequiredViewAsType(source, R.id.rl_bottom_1, "field 'rl_bottom_1'", RelativeLayout.class);
    target.ll_bottom_2 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_2, "field 'll_bottom_2'", LinearLayout.class);
    target.tv_bottom_2 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_2, "field 'tv_bottom_2'", TextView.class);
    target.ll_bottom_3 = Utils.findRequiredViewAsType(source, R.id.ll_bottom_3, "field 'll_bottom_3'", LinearLayout.class);
    target.tv_bottom_3 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_3, "field 'tv_bottom_3'", TextView.class);
    target.toolbar_left_button1 = Utils.findRequiredViewAsType(source, R.id.toolbar_left_button1, "field 'toolbar_left_button1'", ImageView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BiddingDetailAndQuoteOrderActivity target = this.target;
    // A second unbind throws, since the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound field in the activity reads null, so code touching these views later
    // gets null.
    target.smoothTablleBar = null;
    target.viewPager = null;
    target.ll_bottom = null;
    target.rl_bottom_1 = null;
    target.ll_bottom_2 = null;
    target.tv_bottom_2 = null;
    target.ll_bottom_3 = null;
    target.tv_bottom_3 = null;
    target.toolbar_left_button1 = null;
    target.rl_back = null;
  }
}
