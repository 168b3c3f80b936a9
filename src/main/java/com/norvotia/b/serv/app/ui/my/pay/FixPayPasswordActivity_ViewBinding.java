/*
 * Binds the toolbar, password field and delete icon of FixPayPasswordActivity by id, and unbind
 * clears those three fields.
 */
package com.norvotia.b.serv.app.ui.my.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class FixPayPasswordActivity_ViewBinding implements Unbinder {
    private FixPayPasswordActivity target;

    @UiThread
    public FixPayPasswordActivity_ViewBinding(FixPayPasswordActivity target) {
        // Uses the window's decor view as the root, so the ids must be in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FixPayPasswordActivity_ViewBinding(FixPayPasswordActivity target, View source) {
        this.target = target;

        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
        target.editText_password = Utils.findRequiredViewAsType(source, R.id.first_password, "field 'editText_password'", EditText.class);
        target.img_delete_password_code = Utils.findRequiredViewAsType(source, R.id.img_delete_password_code, "field 'img_delete_password_code'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FixPayPasswordActivity target = this.target;
        // A second unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myToolbar = null;
        target.editText_password = null;
        target.img_delete_password_code = null;
    }
}
