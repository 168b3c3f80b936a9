package com.evlabex.eu.dialoglibray.alldetail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

/**
 * One entry of a TitlePopup menu: an icon and a title.
 */
public class ActionItem {
    public Drawable mDrawable;
    public CharSequence mTitle;

    public ActionItem(Context context, CharSequence title, int drawableId) {
        this.mTitle = title;
        this.mDrawable = drawableId == 0 ? null : ContextCompat.getDrawable(context, drawableId);
    }
}
