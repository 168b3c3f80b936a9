package com.norvotia.b.serv.app.ui.Inservice.detail.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;

/**
 * ButterKnife binding for ServicePlanFragment (its @BindView had no binding class, which left the
 * list null). A missing or wrongly typed view throws when binding.
 */
public class ServicePlanFragment_ViewBinding implements Unbinder {
  private ServicePlanFragment target;

  @UiThread
  public ServicePlanFragment_ViewBinding(ServicePlanFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServicePlanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
