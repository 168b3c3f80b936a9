/*
 * Binds the views of an EvaluateDetailActivity layout to that activity's fields, and later
 * releases them. The constructor looks up each view by resource id under a source view and stores
 * it in the matching field on the target. unbind() sets those same fields and the stored target to
 * null. Because unbind() checks the stored target first, each instance can be unbound only once.
 * The one-argument constructor searches the activity's window decor view, so the activity's layout
 * must already be set when it runs, or the required lookups throw.
 */
package com.norvotia.b.serv.app.ui.my.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.LabelsView;
import com.norvotia.b.serv.view.widget.MyToolbar;

/**
 * Uses ButterKnife's Unbinder contract: the constructor fills the fields and unbind() clears them,
 * and both must run on the UI thread.
 */
public class EvaluateDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). Null afterwards, and unbind() uses that null to
   * refuse a second call.
   */
  private EvaluateDetailActivity target;

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target) {
    // Uses the decor view as the search root, so any id anywhere in the activity's window
    // hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateDetailActivity_ViewBinding(EvaluateDetailActivity target, View source) {
    this.target = target;

    // Every lookup here is required. A missing id throws IllegalStateException with the quoted
    // field text in the message, and a view of another class fails the type check. The layout ids
    // and the field types must therefore stay in step.
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_empty_layout, "field 'emptyLayout'", LinearLayout.class);
    target.evaluteLayout = Utils.findRequiredViewAsType(source, R.id.evaluate_layout, "field 'evaluteLayout'", LinearLayout.class);
    target.tvFwzpj = Utils.findRequiredViewAsType(source, R.id.evalute_fwzpf, "field 'tvFwzpj'", TextView.class);
    target.fyztdLayout = Utils.findRequiredViewAsType(source, R.id.evalute_fwztd_layout, "field 'fyztdLayout'", LinearLayout.class);
    target.fwzlLayout = Utils.findRequiredViewAsType(source, R.id.evalute_fwzl_layout, "field 'fwzlLayout'", LinearLayout.class);
    target.fwcnLayout = Utils.findRequiredViewAsType(source, R.id.evalute_fwcn_layout, "field 'fwcnLayout'", LinearLayout.class);
    target.blsdLayout = Utils.findRequiredViewAsType(source, R.id.evalute_blsd_layout, "field 'blsdLayout'", LinearLayout.class);
    target.fyzzLayout = Utils.findRequiredViewAsType(source, R.id.evalute_fwzz_layout, "field 'fyzzLayout'", LinearLayout.class);
    target.fyztdLayout_txt = Utils.findRequiredViewAsType(source, R.id.evalute_fwztd_layout_txt, "field 'fyztdLayout_txt'", TextView.class);
    target.fwzlLayout_txt = Utils.findRequiredViewAsType(source, R.id.evalute_fwzl_layout_txt, "field 'fwzlLayout_txt'", TextView.class);
    target.fwcnLayout_txt = Utils.findRequiredViewAsType(source, R.id.evalute_fwcn_layout_txt, "field 'fwcnLayout_txt'", TextView.class);
    target.blsdLayout_txt = Utils.findRequiredViewAsType(source, R.id.evalute_blsd_layout_txt, "field 'blsdLayout_txt'", TextView.class);
    target.fyzzLayout_txt = Utils.findRequiredViewAsType(source, R.id.evalute_fwzz_layout_txt, "field 'fyzzLayout_txt'", TextView.class);
    // Bound as a plain View with no class check, so any kind of view may carry this id.
    target.lines_2 = Utils.findRequiredView(source, R.id.lines_2, "field 'lines_2'");
    target.labelsView_parent = Utils.findRequiredViewAsType(source, R.id.labelsView_parent, "field 'labelsView_parent'", LinearLayout.class);
    target.lbEvaluate = Utils.findRequiredViewAsType(source, R.id.evalute_detail_lb, "field 'lbEvaluate'", LabelsView.class);
    target.tvComanyName = Utils.findRequiredViewAsType(source, R.id.evalute_gongsi, "field 'tvComanyName'", TextView.class);
    target.tvDre = Utils.findRequiredViewAsType(source, R.id.evalute_dre, "field 'tvDre'", TextView.class);
    target.pingjia_time = Utils.findRequiredViewAsType(source, R.id.pingjia_time, "field 'pingjia_time'", TextView.class);
    target.huifu_parent = Utils.findRequiredViewAsType(source, R.id.huifu_parent_id, "field 'huifu_parent'", LinearLayout.class);
    target.replyContent_id = Utils.findRequiredViewAsType(source, R.id.replyContent_id, "field 'replyContent_id'", TextView.class);
    target.replyContentStr_id = Utils.findRequiredViewAsType(source, R.id.replyContentStr_id, "field 'replyContentStr_id'", TextView.class);
    target.content_parnet = Utils.findRequiredViewAsType(source, R.id.content_parnet_id, "field 'content_parnet'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateDetailActivity target = this.target;
    // A second unbind() call fails loudly here instead of nulling fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is cleared before the field reset below, so the check above also catches
    // any later call.
    this.target = null;

    // After this reset, activity code that touches these views gets a NullPointerException, so
    // such code must not run after unbind().
    target.title_layout = null;
    target.myToolbar = null;
    target.emptyLayout = null;
    target.evaluteLayout = null;
    target.tvFwzpj = null;
    target.fyztdLayout = null;
    target.fwzlLayout = null;
    target.fwcnLayout = null;
    target.blsdLayout = null;
    target.fyzzLayout = null;
    target.fyztdLayout_txt = null;
    target.fwzlLayout_txt = null;
    target.fwcnLayout_txt = null;
    target.blsdLayout_txt = null;
    target.fyzzLayout_txt = null;
    target.lines_2 = null;
    target.labelsView_parent = null;
    target.lbEvaluate = null;
    target.tvComanyName = null;
    target.tvDre = null;
    target.pingjia_time = null;
    target.huifu_parent = null;
    target.replyContent_id = null;
    target.replyContentStr_id = null;
    target.content_parnet = null;
  }
}
