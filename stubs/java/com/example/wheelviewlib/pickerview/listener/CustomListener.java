package com.example.wheelviewlib.pickerview.listener;

import android.view.View;

/**
 * Replacement for the maker's picker module: told the root of the custom layout once it is
 * inflated, to wire its own buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
