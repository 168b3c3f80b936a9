/*
 * Wires the views of a BalanceGetActivity to its fields and sends taps on four of them to its
 * handler methods, then undoes that wiring. The two-argument constructor looks up each view by id
 * under the given root, casts it to the field's type and stores it on the activity. The four
 * clickable views are also kept here so that unbind can remove their listeners. unbind may run
 * once after construction: it clears the activity's fields and the listeners, and a second call
 * throws.
 */
package com.norvotia.b.serv.app.ui.my.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class BalanceGetActivity_ViewBinding implements Unbinder {
  /**
   * Activity the bindings write into; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private BalanceGetActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this same view; the same holds for
   * the three fields below.
   */
  private View bankLayoutClickView;
  private View bankEmptyLayoutClickView;
  private View tvAllMoneyClickView;
  private View tvTxClickView;

  @UiThread
  public BalanceGetActivity_ViewBinding(BalanceGetActivity target) {
    // Uses the window's decor view as the search root, so every bound id may sit anywhere in the
    // activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceGetActivity_ViewBinding(final BalanceGetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type makes the lookup throw with the quoted field name, so
    // a layout that drops one of these ids fails at bind time.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.imgBankIcon = Utils.findRequiredViewAsType(source, R.id.yetx_bank_icon, "field 'imgBankIcon'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.yetx_bank_name, "field 'tvBankName'", TextView.class);
    target.tvBankCode = Utils.findRequiredViewAsType(source, R.id.yetx_bank_code, "field 'tvBankCode'", TextView.class);
    target.tvBankType = Utils.findRequiredViewAsType(source, R.id.yetx_bank_type, "field 'tvBankType'", TextView.class);
    // A view that is both a field and a click target is fetched once, cast for the field,
    // remembered for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.yetx_bank_layout, "field 'bankLayout' and method 'toBank1'");
    target.bankLayout = Utils.castView(view, R.id.yetx_bank_layout, "field 'bankLayout'", RelativeLayout.class);
    bankLayoutClickView = view;
    // DebouncingOnClickListener drops clicks until the re-enable it posts has run, so a quick
    // double tap reaches toBank1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBank1();
      }
    });
    // The empty-state layout has its own handler, toBank, separate from toBank1 on the filled
    // layout.
    view = Utils.findRequiredView(source, R.id.yetx_bank_layout_empty, "field 'bankEmptyLayout' and method 'toBank'");
    target.bankEmptyLayout = Utils.castView(view, R.id.yetx_bank_layout_empty, "field 'bankEmptyLayout'", RelativeLayout.class);
    bankEmptyLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toBank();
      }
    });
    target.etManey = Utils.findRequiredViewAsType(source, R.id.yetx_money_et, "field 'etManey'", EditText.class);
    view = Utils.findRequiredView(source, R.id.yetx_money_all, "field 'tvAllMoney' and method 'getAll'");
    target.tvAllMoney = Utils.castView(view, R.id.yetx_money_all, "field 'tvAllMoney'", TextView.class);
    tvAllMoneyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAll();
      }
    });
    target.tvKtxMoney = Utils.findRequiredViewAsType(source, R.id.yetx_ktxje, "field 'tvKtxMoney'", TextView.class);
    target.tvFreeFate = Utils.findRequiredViewAsType(source, R.id.yetx_txsxf, "field 'tvFreeFate'", TextView.class);
    target.tvFreeMoney = Utils.findRequiredViewAsType(source, R.id.yetx_free_ed, "field 'tvFreeMoney'", TextView.class);
    target.tvMaxMoney = Utils.findRequiredViewAsType(source, R.id.yetx_max_ed, "field 'tvMaxMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yetx_tx_btn, "field 'tvTx' and method 'getVerifyPwd'");
    target.tvTx = Utils.castView(view, R.id.yetx_tx_btn, "field 'tvTx'", TextView.class);
    tvTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getVerifyPwd();
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.yetx_tx_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be nulled first; a later call then finds null and throws.
    BalanceGetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.imgBankIcon = null;
    target.tvBankName = null;
    target.tvBankCode = null;
    target.tvBankType = null;
    target.bankLayout = null;
    target.bankEmptyLayout = null;
    target.etManey = null;
    target.tvAllMoney = null;
    target.tvKtxMoney = null;
    target.tvFreeFate = null;
    target.tvFreeMoney = null;
    target.tvMaxMoney = null;
    target.tvTx = null;
    target.tvTip = null;

    // Detaching the listeners stops these views from holding the activity through the anonymous
    // listeners.
    bankLayoutClickView.setOnClickListener(null);
    bankLayoutClickView = null;
    bankEmptyLayoutClickView.setOnClickListener(null);
    bankEmptyLayoutClickView = null;
    tvAllMoneyClickView.setOnClickListener(null);
    tvAllMoneyClickView = null;
    tvTxClickView.setOnClickListener(null);
    tvTxClickView = null;
  }
}
