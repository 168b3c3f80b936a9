/*
 * Wires MyMissionActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each required view, assigns it to the activity's field and attaches
 * debouncing click listeners to four views, all routed to onViewClicked. unbind reverses this by
 * clearing the fields and listeners, and a second call throws.
 */
package com.norvotia.b.serv.app.ui.my.invitation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.calender.FQMCalendarLayout;
import com.haibin.calendarview.CalendarView;

public class MyMissionActivity_ViewBinding implements Unbinder {
  private MyMissionActivity target;
  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View signinView;
  private View leftView;
  private View rightView;
  private View rlLayoutExpandView;

  @UiThread
  public MyMissionActivity_ViewBinding(MyMissionActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMissionActivity_ViewBinding(final MyMissionActivity target, View source) {
    this.target = target;
    View view;
    // Throws if the view is absent from the layout; the description string names the field and
    // method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_signin, "field 'tvSignin' and method 'onViewClicked'");
    target.tvSignin = Utils.castView(view, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    signinView = view;
    // ButterKnife's debouncing listener suppresses rapid repeat clicks before forwarding the view
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNovice = Utils.findRequiredViewAsType(source, R.id.rv_novice, "field 'rvNovice'", RecyclerView.class);
    target.tvIncomeNum = Utils.findRequiredViewAsType(source, R.id.tv_income_num, "field 'tvIncomeNum'", TextView.class);
    target.tvSignSologn = Utils.findRequiredViewAsType(source, R.id.tv_sign_sologn, "field 'tvSignSologn'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", FQMCalendarLayout.class);
    target.tvYearMonthDay = Utils.findRequiredViewAsType(source, R.id.tv_year_month_day, "field 'tvYearMonthDay'", TextView.class);
    target.tvCountBf = Utils.findRequiredViewAsType(source, R.id.tv_count_bf, "field 'tvCountBf'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // This row has no field in the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.rl_layout_expand, "method 'onViewClicked'");
    rlLayoutExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMissionActivity target = this.target;
    // The target is cleared first, so any later unbind fails at this check instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSignin = null;
    target.rvNovice = null;
    target.tvIncomeNum = null;
    target.tvSignSologn = null;
    target.mCalendarView = null;
    target.calendarLayout = null;
    target.tvYearMonthDay = null;
    target.tvCountBf = null;
    target.tvCount = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.ivExpand = null;

    // Removing the listeners stops clicks from reaching the released activity.
    signinView.setOnClickListener(null);
    signinView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    rlLayoutExpandView.setOnClickListener(null);
    rlLayoutExpandView = null;
  }
}
