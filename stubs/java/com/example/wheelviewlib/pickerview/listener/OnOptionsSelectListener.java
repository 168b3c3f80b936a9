package com.example.wheelviewlib.pickerview.listener;

import android.view.View;

/**
 * Replacement for the maker's picker module: receives the positions on the option wheels
 * (returnData).
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
