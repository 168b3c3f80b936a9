/*
 * Binds the seven views of FindBackPasswordActivity's layout to its fields by resource id and
 * clears them again on unbind. Binding fails if a required view is missing or has the wrong type,
 * and unbind may run only once per binding.
 */
package com.norvotia.b.serv.app.ui.login.activity_new;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class FindBackPasswordActivity_ViewBinding implements Unbinder {
    private FindBackPasswordActivity target;

    @UiThread
    public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set when
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FindBackPasswordActivity_ViewBinding(FindBackPasswordActivity target, View source) {
        this.target = target;

        // The description string names the field in the error if the view is missing or has
        // another type.
        target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
        target.login_eye = Utils.findRequiredViewAsType(source, R.id.login_eye, "field 'login_eye'", ToggleButton.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_validate_code = Utils.findRequiredViewAsType(source, R.id.et_validate_code, "field 'et_validate_code'", EditText.class);
        target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
        target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
        target.tv_validate_code = Utils.findRequiredViewAsType(source, R.id.tv_validate_code, "field 'tv_validate_code'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        FindBackPasswordActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.myToolbar = null;
        target.login_eye = null;
        target.et_phone = null;
        target.et_validate_code = null;
        target.et_password = null;
        target.tv_commit = null;
        target.tv_validate_code = null;


    }
}
