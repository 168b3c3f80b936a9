/*
 * ButterKnife view binding for IncomeExplainActivity. It assigns four view fields from the root
 * view and routes clicks on the back icon and on the tv_guize view to target.onViewClicked through
 * debouncing listeners. The two clickable views are kept in this binding so that unbind can detach
 * their listeners after it nulls the activity's fields.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class IncomeExplainActivity_ViewBinding implements Unbinder {
  private IncomeExplainActivity target;

  /**
   * The clickable views are held here because unbind needs them after the activity's own fields
   * are set to null.
   */
  private View ivBackView;
  private View tvGuizeView;

  @UiThread
  public IncomeExplainActivity_ViewBinding(IncomeExplainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncomeExplainActivity_ViewBinding(final IncomeExplainActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched once and used both to fill the field and to receive the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.llLayoutBottom = Utils.findRequiredViewAsType(source, R.id.ll_layout_bottom, "field 'llLayoutBottom'", LinearLayout.class);
    // tv_guize has no field on the activity; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.tv_guize, "method 'onViewClicked'");
    tvGuizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IncomeExplainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webview = null;
    target.llLayoutBottom = null;

    // The listeners are removed so the views no longer hold the listeners that point to the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGuizeView.setOnClickListener(null);
    tvGuizeView = null;
  }
}
