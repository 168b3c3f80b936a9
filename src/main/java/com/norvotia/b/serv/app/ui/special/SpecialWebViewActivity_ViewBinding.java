/*
 * Fills the web screen's toolbar and WebView fields from a root view and nulls them again on
 * unbind. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set. unbind is allowed once, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.special;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class SpecialWebViewActivity_ViewBinding implements Unbinder {
  private SpecialWebViewActivity target;

  @UiThread
  public SpecialWebViewActivity_ViewBinding(SpecialWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialWebViewActivity_ViewBinding(SpecialWebViewActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    // Throws an exception naming the field if web_view is missing or is not a WebView.
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'contentWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeat unbind fail immediately.
    this.target = null;

    target.myToolbar = null;
    target.contentWebView = null;
  }
}
