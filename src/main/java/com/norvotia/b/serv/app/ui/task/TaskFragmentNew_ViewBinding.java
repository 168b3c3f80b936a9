/*
 * Binds the views of TaskFragmentNew's layout into that fragment's fields, routes taps on eight of
 * them to its click method, and undoes all of this on unbind. The constructor looks up each view
 * by id in the source root, checks its type and stores it. The eight clickable views are also kept
 * in this object's own fields, because unbind needs them to remove the listeners after the
 * fragment's references are cleared. Construction and unbind are meant for the UI thread, and
 * unbind may run only once.
 */
package com.norvotia.b.serv.app.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.calender.FQMCalendarLayout;
import com.haibin.calendarview.CalendarView;

public class TaskFragmentNew_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private TaskFragmentNew target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View imgArrowView;
  private View imgWeekView;
  private View imgBackView;
  private View llYearMonthDayView;
  private View tvUndoneView;
  private View tvDoneView;
  private View rlDoneView;
  private View rlUndoneView;

  @UiThread
  public TaskFragmentNew_ViewBinding(final TaskFragmentNew target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // the layout or the view is not of the given class.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    // A view that is both a field and a click source is found first, then cast separately, then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.img_arrow, "field 'img_arrow' and method 'click'");
    target.img_arrow = Utils.castView(view, R.id.img_arrow, "field 'img_arrow'", ImageView.class);
    imgArrowView = view;
    // The debouncing listener drops a second tap that arrives before the first one's re-enable
    // post has run, so a double tap calls click once. Because click receives the tapped view, one
    // method can tell the eight sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    target.rl_top_arrow = Utils.findRequiredViewAsType(source, R.id.rl_top_arrow, "field 'rl_top_arrow'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_week, "field 'img_week' and method 'click'");
    target.img_week = Utils.castView(view, R.id.img_week, "field 'img_week'", ImageView.class);
    imgWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'click'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.rl_outer = Utils.findRequiredViewAsType(source, R.id.rl_outer, "field 'rl_outer'", RelativeLayout.class);
    target.tv_year_month_day = Utils.findRequiredViewAsType(source, R.id.tv_year_month_day, "field 'tv_year_month_day'", TextView.class);
    // The year-month-day row is clickable as a whole, while its text child tv_year_month_day is
    // bound without a listener.
    view = Utils.findRequiredView(source, R.id.ll_year_month_day, "field 'll_year_month_day' and method 'click'");
    target.ll_year_month_day = Utils.castView(view, R.id.ll_year_month_day, "field 'll_year_month_day'", LinearLayout.class);
    llYearMonthDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_plans_desc = Utils.findRequiredViewAsType(source, R.id.tv_plans_desc, "field 'tv_plans_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_undone, "field 'tv_undone' and method 'click'");
    target.tv_undone = Utils.castView(view, R.id.tv_undone, "field 'tv_undone'", TextView.class);
    tvUndoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'click'");
    target.tv_done = Utils.castView(view, R.id.tv_done, "field 'tv_done'", TextView.class);
    tvDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_done, "field 'rl_done' and method 'click'");
    target.rl_done = Utils.castView(view, R.id.rl_done, "field 'rl_done'", RelativeLayout.class);
    rlDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_undone, "field 'rl_undone' and method 'click'");
    target.rl_undone = Utils.castView(view, R.id.rl_undone, "field 'rl_undone'", RelativeLayout.class);
    rlUndoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // Bound as a plain View, so no type check is done.
    target.status_bar_layout = Utils.findRequiredView(source, R.id.status_bar_layout_id, "field 'status_bar_layout'");
    // The calendar view and its enclosing layout are found last and get no listeners here.
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    target.calendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'calendarLayout'", FQMCalendarLayout.class);
  }

  /**
   * Clears every bound field on the fragment, then detaches the eight click listeners. Removing
   * the listeners drops their references to the fragment, so neither side holds the other after
   * unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    TaskFragmentNew target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Because target is cleared first, any later unbind fails the check above, even if this call
    // stops partway.
    this.target = null;

    target.nestedScrollView = null;
    target.img_arrow = null;
    target.ll_no_data = null;
    target.rl_top_arrow = null;
    target.recyclerView = null;
    target.img_week = null;
    target.img_back = null;
    target.rl_top = null;
    target.rl_outer = null;
    target.tv_year_month_day = null;
    target.ll_year_month_day = null;
    target.tv_plans_desc = null;
    target.tv_undone = null;
    target.tv_done = null;
    target.rl_done = null;
    target.rl_undone = null;
    target.status_bar_layout = null;
    target.mCalendarView = null;
    target.calendarLayout = null;

    // The listeners are removed through the stored views, because the fragment's own fields were
    // nulled just above.
    imgArrowView.setOnClickListener(null);
    imgArrowView = null;
    imgWeekView.setOnClickListener(null);
    imgWeekView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    llYearMonthDayView.setOnClickListener(null);
    llYearMonthDayView = null;
    tvUndoneView.setOnClickListener(null);
    tvUndoneView = null;
    tvDoneView.setOnClickListener(null);
    tvDoneView = null;
    rlDoneView.setOnClickListener(null);
    rlDoneView = null;
    rlUndoneView.setOnClickListener(null);
    rlUndoneView = null;
  }
}
