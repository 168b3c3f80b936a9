/*
 * Assigns the toolbar, introduction EditText, character counter and commit button of
 * SelfIntroductionActivity from the layout, and sets them back to null on unbind. Every lookup is
 * required: a missing id or a view of another type throws, naming the field. The single-argument
 * constructor searches from the activity window's decor view.
 */
package com.norvotia.b.serv.app.ui.my.servinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class SelfIntroductionActivity_ViewBinding implements Unbinder {
  private SelfIntroductionActivity target;

  @UiThread
  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfIntroductionActivity_ViewBinding(SelfIntroductionActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.et_introduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'et_introduce'", EditText.class);
    target.tv_desc_count = Utils.findRequiredViewAsType(source, R.id.tv_desc_count, "field 'tv_desc_count'", TextView.class);
    target.commitBtn = Utils.findRequiredViewAsType(source, R.id.commit_id, "field 'commitBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfIntroductionActivity target = this.target;
    // The first unbind clears target, so calling it again throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All four bound fields are set to null, so the activity stops holding its views.
    target.myToolbar = null;
    target.et_introduce = null;
    target.tv_desc_count = null;
    target.commitBtn = null;
  }
}
