package com.norvotia.b.serv.view.widget.verifyeditview;

import android.content.Context;
import android.util.AttributeSet;

import com.norvotia.b.serv.view.categreyte.GridViewForScrollView;

/**
 * Grid of the acceptance screens, laid out inside a scroll view: the full-height GridViewForScrollView
 * under the name the acceptance layouts and bindings use.
 */
public class NestedGridView extends GridViewForScrollView {

    public NestedGridView(Context context) {
        super(context);
    }

    public NestedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
