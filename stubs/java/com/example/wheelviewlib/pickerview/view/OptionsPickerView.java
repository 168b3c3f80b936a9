package com.example.wheelviewlib.pickerview.view;

import android.view.View;

import com.example.wheelviewlib.R;
import com.example.wheelviewlib.pickerview.configure.PickerOptions;
import com.example.wheelviewlib.wheelview.interfaces.IPickerViewData;
import com.example.wheelviewlib.wheelview.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the maker's picker module: the options picker with one column of items (the
 * wheel with the library's id options1; options2/options3 are hidden). An item shows its
 * IPickerViewData text, else its toString. Settling on another item tells the change listener;
 * returnData gives the select listener the position.
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = (WheelView) contentView.findViewById(R.id.options1);
        for (int id : new int[]{R.id.options2, R.id.options3}) {
            View other = contentView.findViewById(id);
            if (other != null) {
                other.setVisibility(View.GONE);
            }
        }
        wheel.setTextSize(options.textSizeContent);
        wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        wheel.setDividerColor(options.dividerColor);
        wheel.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (mPickerOptions.optionsSelectChangeListener != null) {
                    mPickerOptions.optionsSelectChangeListener.onOptionsSelectChanged(index, 0, 0, contentView);
                }
            }
        });
    }

    public void setPicker(List<T> optionsItems) {
        List<String> texts = new ArrayList<>();
        for (T item : optionsItems) {
            texts.add(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
        }
        wheel.setItems(texts);
    }

    public void setSelectOptions(int option1) {
        wheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, null);
        }
    }
}
