/*
 * Binds the activity's WebView field to the web_view view in the layout, and clears that field
 * again on unbind.
 */
package com.norvotia.b.serv.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class RegisterProtocolActivity_ViewBinding implements Unbinder {
  private RegisterProtocolActivity target;

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterProtocolActivity_ViewBinding(RegisterProtocolActivity target, View source) {
    this.target = target;

    // Finds the view by id and casts it to WebView; the quoted field description is used in the
    // error raised when the view is absent.
    target.contentWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'contentWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterProtocolActivity target = this.target;
    // A second unbind throws, because the first call sets target to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentWebView = null;
  }
}
