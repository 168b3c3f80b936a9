package com.example.wheelviewlib.wheelview.interfaces;

/**
 * Replacement for the maker's wheel module: an item of an options wheel gives its own text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
