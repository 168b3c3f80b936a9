/*
 * Fills the activity's view fields by finding each id in a source view and casting it to the
 * field's type, and sets them back to null on unbind.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class FixPayPasswordAgainActivity_ViewBinding implements Unbinder {
  private FixPayPasswordAgainActivity target;

  @UiThread
  public FixPayPasswordAgainActivity_ViewBinding(FixPayPasswordAgainActivity target) {
    // With no source given, the window's decor view is searched, so any view in the activity's
    // content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FixPayPasswordAgainActivity_ViewBinding(FixPayPasswordAgainActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has the wrong class; the
    // quoted text names the field in that error.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.first_password = Utils.findRequiredViewAsType(source, R.id.first_password, "field 'first_password'", EditText.class);
    target.second_password = Utils.findRequiredViewAsType(source, R.id.second_password, "field 'second_password'", EditText.class);
    target.img_delete_password_code = Utils.findRequiredViewAsType(source, R.id.img_delete_password_code, "field 'img_delete_password_code'", ImageView.class);
    target.img_delete_password2_code = Utils.findRequiredViewAsType(source, R.id.img_delete_password2_code, "field 'img_delete_password2_code'", ImageView.class);
    target.commit_page_btn = Utils.findRequiredViewAsType(source, R.id.commit_page_btn_id, "field 'commit_page_btn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FixPayPasswordAgainActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbind; the order of
    // the assignments does not matter.
    target.myToolbar = null;
    target.first_password = null;
    target.second_password = null;
    target.img_delete_password_code = null;
    target.img_delete_password2_code = null;
    target.commit_page_btn = null;
  }
}
