/*
 * Binds SuccessActivity's result text, commit button and result icon, found either in the window's
 * decor view or in a given root. unbind sets the three fields and the target to null and refuses a
 * second call.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

public class SuccessActivity_ViewBinding implements Unbinder {
  private SuccessActivity target;

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuccessActivity_ViewBinding(SuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not the stated class, so a layout
    // mismatch shows up at bind time.
    target.tv_success_or_fail = Utils.findRequiredViewAsType(source, R.id.tv_success_or_fail, "field 'tv_success_or_fail'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.image_success_or_fail = Utils.findRequiredViewAsType(source, R.id.image_success_or_fail, "field 'image_success_or_fail'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuccessActivity target = this.target;
    // The target is null only after an earlier unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_success_or_fail = null;
    target.tv_commit = null;
    target.image_success_or_fail = null;
  }
}
