/*
 * Wires MyInfoActivity's view fields and its save button to the views of a layout, and clears them
 * again through the Butterknife Unbinder contract. The constructor looks up each view by resource
 * id and assigns it straight into the activity's fields. Every listed view must exist in the
 * layout with the stated type, or the lookup throws before the activity can use it. The button is
 * kept in a field of this class so that unbind can detach its click listener after the activity's
 * fields are nulled.
 */
package com.norvotia.b.serv.app.ui.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  private View userinfoButtomBtnView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field when the id is missing or the view has
    // another type; the quoted text is used only in that message.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_service_area = Utils.findRequiredViewAsType(source, R.id.tv_service_area, "field 'tv_service_area'", TextView.class);
    target.ll_service_area = Utils.findRequiredViewAsType(source, R.id.ll_service_area, "field 'll_service_area'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", TextView.class);
    target.et_certification = Utils.findRequiredViewAsType(source, R.id.et_certification, "field 'et_certification'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.et_recommendation_phone = Utils.findRequiredViewAsType(source, R.id.et_recommendation_phone, "field 'et_recommendation_phone'", TextView.class);
    target.et_year = Utils.findRequiredViewAsType(source, R.id.et_year, "field 'et_year'", TextView.class);
    target.et_address = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'et_address'", TextView.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.et_introduce_tip = Utils.findRequiredViewAsType(source, R.id.et_introduce_tip, "field 'et_introduce_tip'", TextView.class);
    // The save button is looked up as a plain View because only its click is needed, not a typed
    // field.
    view = Utils.findRequiredView(source, R.id.userinfo_buttom_btn, "method 'saveUserInfo'");
    userinfoButtomBtnView = view;
    // The debouncing listener collapses clicks that come in quick succession, so a fast double tap
    // reaches saveUserInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveUserInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoActivity target = this.target;
    // A second unbind call throws instead of running again, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_email = null;
    target.myToolbar = null;
    target.tv_location = null;
    target.ll_location = null;
    target.tv_service_area = null;
    target.ll_service_area = null;
    target.et_name = null;
    target.et_certification = null;
    target.tv_sex = null;
    target.et_recommendation_phone = null;
    target.et_year = null;
    target.et_address = null;
    target.et_introduce = null;
    target.et_introduce_tip = null;

    // Removing the listener stops the anonymous listener from holding the activity through the
    // button view.
    userinfoButtomBtnView.setOnClickListener(null);
    userinfoButtomBtnView = null;
  }
}
