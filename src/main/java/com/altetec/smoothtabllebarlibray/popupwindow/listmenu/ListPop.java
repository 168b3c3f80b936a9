/*
 * Inflates a caller-given layout into a full-width, wrap-height popup and exposes the ListView
 * with id pop_list_view, so the caller fills it with an adapter and handles its clicks.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.listmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.altetec.smoothtabllebarlibray.R;

/**
 * Drop-down list popup; its list (pop_list_view of the given layout) gets its adapter from the
 * caller.
 */
public class ListPop extends PopupWindow {
    private ListView listView;

    public ListPop(Context context, int layoutId) {
        super(context);
        // With a null parent, the root element's layout_ attributes are not applied; the popup
        // size comes from setWidth and setHeight below.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        // This is null when the layout has no view with this id, and getAllItemList then returns
        // null.
        listView = (ListView) view.findViewById(R.id.pop_list_view);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
    }

    public ListView getAllItemList() {
        return listView;
    }
}
