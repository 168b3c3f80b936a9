package com.example.wheelviewlib.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Replacement for the maker's picker module: receives the date on the time wheels (returnData).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
