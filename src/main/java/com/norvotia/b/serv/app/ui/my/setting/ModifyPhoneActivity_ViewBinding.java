/*
 * Fills ModifyPhoneActivity's view fields by id from a root view and clears them again on unbind.
 * The one-argument constructor uses the window's decor view as that root. Each lookup uses
 * findRequiredViewAsType, which checks that the view exists and has the expected type and puts the
 * quoted field name in its error message.
 */
package com.norvotia.b.serv.app.ui.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;
import com.norvotia.b.serv.view.widget.verifyeditview.VerifyEditText;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // Needs setContentView to have run, or the required lookups find no views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.firstLayout = Utils.findRequiredViewAsType(source, R.id.modify_phone_fist_layout, "field 'firstLayout'", LinearLayout.class);
    target.secondLayout = Utils.findRequiredViewAsType(source, R.id.modify_phone_fist_second, "field 'secondLayout'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_ph, "field 'tvPhone'", TextView.class);
    target.tvGetFistCode = Utils.findRequiredViewAsType(source, R.id.modify_phone_get_verify_code, "field 'tvGetFistCode'", TextView.class);
    target.vetCode1 = Utils.findRequiredViewAsType(source, R.id.modify_phone_verify_code_01, "field 'vetCode1'", VerifyEditText.class);
    target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone, "field 'etNewPhone'", EditText.class);
    target.etCode2 = Utils.findRequiredViewAsType(source, R.id.modify_phone_new_phone_code, "field 'etCode2'", EditText.class);
    target.tvGetSencondCode = Utils.findRequiredViewAsType(source, R.id.modify_phone_get_verify_code_2, "field 'tvGetSencondCode'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.modify_phone_btn, "field 'btn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no references to its views after unbind.
    target.myToolbar = null;
    target.firstLayout = null;
    target.secondLayout = null;
    target.tvPhone = null;
    target.tvGetFistCode = null;
    target.vetCode1 = null;
    target.etNewPhone = null;
    target.etCode2 = null;
    target.tvGetSencondCode = null;
    target.btn = null;
  }
}
