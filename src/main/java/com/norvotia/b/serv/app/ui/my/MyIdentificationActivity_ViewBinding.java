/*
 * Fills the view fields of an identification-screen activity by looking each one up by id in a
 * root view, and clears those fields again on unbind. The constructors must run before the
 * activity uses the fields; unbind may run only once per binding, after which the fields are null.
 */
package com.norvotia.b.serv.app.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyIdentificationActivity_ViewBinding implements Unbinder {
  private MyIdentificationActivity target;

  @UiThread
  public MyIdentificationActivity_ViewBinding(MyIdentificationActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIdentificationActivity_ViewBinding(MyIdentificationActivity target, View source) {
    // Keeps the activity so unbind can later null the same object's fields.
    this.target = target;

    // Each lookup fails with an error naming the field if the id is absent under source or the
    // view is not of the given class, so a layout change breaks binding at once.
    target.img_switch = Utils.findRequiredViewAsType(source, R.id.img_switch, "field 'img_switch'", ImageView.class);
    // The layout id toolbar is stored in the field myToolbar; the id and field names differ only
    // here.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.login_page_btn_id = Utils.findRequiredViewAsType(source, R.id.login_page_btn_id, "field 'login_page_btn_id'", TextView.class);
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.img_picture = Utils.findRequiredViewAsType(source, R.id.img_picture, "field 'img_picture'", ImageView.class);
    target.img_picture_bg = Utils.findRequiredViewAsType(source, R.id.img_picture_bg, "field 'img_picture_bg'", ImageView.class);
    target.img_certification_front = Utils.findRequiredViewAsType(source, R.id.img_certification_front, "field 'img_certification_front'", ImageView.class);
    target.img_certification_front_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_front_bg, "field 'img_certification_front_bg'", ImageView.class);
    target.img_certification_operate = Utils.findRequiredViewAsType(source, R.id.img_certification_operate, "field 'img_certification_operate'", ImageView.class);
    target.img_certification_operate_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_operate_bg, "field 'img_certification_operate_bg'", ImageView.class);
    target.img_certification_with_hand = Utils.findRequiredViewAsType(source, R.id.img_certification_with_hand, "field 'img_certification_with_hand'", ImageView.class);
    target.img_certification_with_hand_bg = Utils.findRequiredViewAsType(source, R.id.img_certification_with_hand_bg, "field 'img_certification_with_hand_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIdentificationActivity target = this.target;
    // A second unbind call throws here, because the line below has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views, so nothing touches them
    // after unbind.
    target.img_switch = null;
    target.myToolbar = null;
    target.login_page_btn_id = null;
    target.tv_message = null;
    target.img_picture = null;
    target.img_picture_bg = null;
    target.img_certification_front = null;
    target.img_certification_front_bg = null;
    target.img_certification_operate = null;
    target.img_certification_operate_bg = null;
    target.img_certification_with_hand = null;
    target.img_certification_with_hand_bg = null;
  }
}
