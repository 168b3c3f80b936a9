package com.example.wheelviewlib.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.example.wheelviewlib.pickerview.listener.CustomListener;
import com.example.wheelviewlib.pickerview.listener.OnOptionsSelectChangeListener;
import com.example.wheelviewlib.pickerview.listener.OnOptionsSelectListener;
import com.example.wheelviewlib.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Replacement for the maker's picker module: what the builders collect for the picker they build.
 */
public class PickerOptions {
    public Context context;
    public ViewGroup decorView;
    public boolean isDialog;
    public int layoutRes;
    public CustomListener customListener;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;
    public OnOptionsSelectChangeListener optionsSelectChangeListener;
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = new String[6];
    public int[] textXOffsets = new int[6];
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String submitText = "确定";
    public int textSizeContent = 18;
    public float lineSpacingMultiplier = 1.6f;
    public int dividerColor = 0xFFD5D5D5;
    public boolean centerLabel = true;
}
