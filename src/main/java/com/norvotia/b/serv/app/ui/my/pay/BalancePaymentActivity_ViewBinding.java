/*
 * Binds the six view fields of BalancePaymentActivity to the views with matching ids, and unbind
 * clears them so the activity no longer holds the views.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class BalancePaymentActivity_ViewBinding implements Unbinder {
    private BalancePaymentActivity target;

    @UiThread
    public BalancePaymentActivity_ViewBinding(BalancePaymentActivity target) {
        // Uses the window's decor view as the root, so all six ids must be in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalancePaymentActivity_ViewBinding(BalancePaymentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name appears in that message.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
        target.img_balance_payment = Utils.findRequiredViewAsType(source, R.id.img_balance_payment, "field 'img_balance_payment'", ImageView.class);
        target.tv_pay_price = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tv_pay_price'", TextView.class);
        target.tv_balance_not_enough = Utils.findRequiredViewAsType(source, R.id.tv_balance_not_enough, "field 'tv_balance_not_enough'", TextView.class);
        target.tv_balance_available = Utils.findRequiredViewAsType(source, R.id.tv_balance_available, "field 'tv_balance_available'", TextView.class);
        target.bt_commit = Utils.findRequiredViewAsType(source, R.id.bt_commit, "field 'bt_commit'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BalancePaymentActivity target = this.target;
        // A second unbind throws because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
        target.img_balance_payment = null;
        target.tv_pay_price = null;
        target.tv_balance_not_enough = null;
        target.tv_balance_available = null;
        target.bt_commit = null;
    }
}
