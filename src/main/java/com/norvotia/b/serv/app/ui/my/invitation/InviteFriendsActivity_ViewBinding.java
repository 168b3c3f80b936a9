/*
 * Binds the invite screen's views into InviteFriendsActivity and sends clicks on fifteen views to
 * its single onClick method. The constructor looks up each view by id under the source root,
 * writes five of them into the activity's fields, and attaches a debouncing listener to all
 * fifteen, keeping each clickable view in a private field here. unbind reverses this: it clears
 * the activity's fields, removes every listener and drops the kept views, and it may run only once
 * per binding.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class InviteFriendsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private InviteFriendsActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity's own img_center field is
   * cleared separately.
   */
  private View imgCenterView;

  private View imgLinkLeftView;

  private View imgLinkRightView;

  private View llMyIncomeView;

  private View llCatCoinBalanceView;

  private View imgGoToMakeMoneyView;

  /**
   * ll_1 to ll_4 have no field in the activity, so this binding holds the only reference used to
   * detach their listeners.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ivBackView;

  private View tvExchange2View;

  private View tvExchange1View;

  private View llBottomLeftView;

  private View llBottomRightView;

  /**
   * View lookup and listener setup are meant for the main thread, as views may only be touched
   * there.
   */
  @UiThread
  public InviteFriendsActivity_ViewBinding(InviteFriendsActivity target) {
    // Searches from the window's decor view, so every id must already be in the content the
    // activity set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteFriendsActivity_ViewBinding(final InviteFriendsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // TextView; the quoted text only names the field in that error.
    target.tv_cash_income = Utils.findRequiredViewAsType(source, R.id.tv_cash_income, "field 'tv_cash_income'", TextView.class);
    target.tv_cat_coin = Utils.findRequiredViewAsType(source, R.id.tv_cat_coin, "field 'tv_cat_coin'", TextView.class);
    // One lookup serves both the field and the listener, and the description names both so that a
    // missing view reports what needed it.
    view = Utils.findRequiredView(source, R.id.img_center, "field 'img_center' and method 'onClick'");
    target.img_center = Utils.castView(view, R.id.img_center, "field 'img_center'", ImageView.class);
    imgCenterView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so rapid taps reach onClick once; the activity tells the views apart by
    // p0's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_link_left, "field 'img_link_left' and method 'onClick'");
    target.img_link_left = Utils.castView(view, R.id.img_link_left, "field 'img_link_left'", ImageView.class);
    imgLinkLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_link_right, "field 'img_link_right' and method 'onClick'");
    target.img_link_right = Utils.castView(view, R.id.img_link_right, "field 'img_link_right'", ImageView.class);
    imgLinkRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views are click-only: they are looked up and given a listener but never
    // written into the activity.
    view = Utils.findRequiredView(source, R.id.ll_my_income, "method 'onClick'");
    llMyIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cat_coin_balance, "method 'onClick'");
    llCatCoinBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_go_to_make_money, "method 'onClick'");
    imgGoToMakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_1, "method 'onClick'");
    ll1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_2, "method 'onClick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_3, "method 'onClick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_4, "method 'onClick'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange2, "method 'onClick'");
    tvExchange2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange1, "method 'onClick'");
    tvExchange1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_left, "method 'onClick'");
    llBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_right, "method 'onClick'");
    llBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one so the clearing below still happens.
   */
  @Override
  @CallSuper
  public void unbind() {
    InviteFriendsActivity target = this.target;
    // A second call fails here rather than dereferencing the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding no longer holds the activity once unbinding has begun.
    this.target = null;

    // Nulling the activity's fields keeps it from using stale views after unbind.
    target.tv_cash_income = null;
    target.tv_cat_coin = null;
    target.img_center = null;
    target.img_link_left = null;
    target.img_link_right = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reach the activity.
    imgCenterView.setOnClickListener(null);
    imgCenterView = null;
    imgLinkLeftView.setOnClickListener(null);
    imgLinkLeftView = null;
    imgLinkRightView.setOnClickListener(null);
    imgLinkRightView = null;
    llMyIncomeView.setOnClickListener(null);
    llMyIncomeView = null;
    llCatCoinBalanceView.setOnClickListener(null);
    llCatCoinBalanceView = null;
    imgGoToMakeMoneyView.setOnClickListener(null);
    imgGoToMakeMoneyView = null;
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvExchange2View.setOnClickListener(null);
    tvExchange2View = null;
    tvExchange1View.setOnClickListener(null);
    tvExchange1View = null;
    llBottomLeftView.setOnClickListener(null);
    llBottomLeftView = null;
    llBottomRightView.setOnClickListener(null);
    llBottomRightView = null;
  }
}
