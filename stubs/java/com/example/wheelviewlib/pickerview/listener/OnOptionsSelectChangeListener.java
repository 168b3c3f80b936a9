package com.example.wheelviewlib.pickerview.listener;

import android.view.View;

/**
 * Replacement for the maker's picker module: told each time an option wheel settles on another
 * position, with the picker's custom layout root.
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3, View view);
}
