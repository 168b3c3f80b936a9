/*
 * Connects ConfirmationAccountActivity's annotated view fields to the views in its layout through
 * ButterKnife's Unbinder contract. The constructor looks up each id under a root view and casts it
 * to the field's type. unbind nulls every field, and it can run once.
 */
package com.norvotia.b.serv.app.ui.my.setting.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ConfirmationAccountActivity_ViewBinding implements Unbinder {
  private ConfirmationAccountActivity target;

  @UiThread
  public ConfirmationAccountActivity_ViewBinding(ConfirmationAccountActivity target) {
    // The single-argument form uses the window's decor view as the root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmationAccountActivity_ViewBinding(ConfirmationAccountActivity target,
      View source) {
    this.target = target;

    // The description string names the field in the error raised when a required view is missing.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_top_text_1 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_1, "field 'tv_top_text_1'", TextView.class);
    target.tv_top_text_2 = Utils.findRequiredViewAsType(source, R.id.tv_top_text_2, "field 'tv_top_text_2'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", EditText.class);
    target.img_delete_phone_code = Utils.findRequiredViewAsType(source, R.id.img_delete_phone_code, "field 'img_delete_phone_code'", ImageView.class);
    target.modify_phone_btn = Utils.findRequiredViewAsType(source, R.id.modify_phone_btn, "field 'modify_phone_btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmationAccountActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.tv_top_text_1 = null;
    target.tv_top_text_2 = null;
    target.tv_phone = null;
    target.img_delete_phone_code = null;
    target.modify_phone_btn = null;
  }
}
