/*
 * Butterknife binder for ImagePreviewActivity: finds the toolbar, gesture image view and delete
 * button by id, casts them to their field types and assigns them, failing when any is missing;
 * unbind nulls those fields and releases the target.
 */
package com.norvotia.b.serv.app.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvotia.b.serv.R;
import com.norvotia.b.serv.view.widget.GestureImageView;
import com.norvotia.b.serv.view.widget.MyToolbar;

public class ImagePreviewActivity_ViewBinding implements Unbinder {
  private ImagePreviewActivity target;

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target) {
    // Resolves views from the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePreviewActivity_ViewBinding(ImagePreviewActivity target, View source) {
    this.target = target;

    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'myToolbar'", MyToolbar.class);
    target.imageViewShow = Utils.findRequiredViewAsType(source, R.id.imageViewShow, "field 'imageViewShow'", GestureImageView.class);
    target.imageViewDelete = Utils.findRequiredViewAsType(source, R.id.imageViewDelete, "field 'imageViewDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePreviewActivity target = this.target;
    // A repeated unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.imageViewShow = null;
    target.imageViewDelete = null;
  }
}
