/*
 * Butter Knife binder for the account-binding screen: it looks up the toolbar and the status label
 * from the given root view and sends taps on the WeChat row to the activity's onClick. The
 * listener is Butter Knife's DebouncingOnClickListener, which ignores rapid repeat clicks. unbind
 * clears the fields and the listener, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class AccountBindActivity_ViewBinding implements Unbinder {
  private AccountBindActivity target;

  private View llBindStatusWechatView;

  @UiThread
  public AccountBindActivity_ViewBinding(AccountBindActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindActivity_ViewBinding(final AccountBindActivity target, View source) {
    this.target = target;

    View view;
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_bind_status_wechat = Utils.findRequiredViewAsType(source, R.id.tv_bind_status_wechat, "field 'tv_bind_status_wechat'", TextView.class);
    // Kept in a field so that unbind can remove the listener from the same view.
    view = Utils.findRequiredView(source, R.id.ll_bind_status_wechat, "method 'onClick'");
    llBindStatusWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_bind_status_wechat = null;

    llBindStatusWechatView.setOnClickListener(null);
    llBindStatusWechatView = null;
  }
}
