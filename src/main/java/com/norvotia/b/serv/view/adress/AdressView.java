/*
 * Keeps the picker's state in level, the index of the list being shown, and picked, the choice
 * made at each level. A tap stores the area in picked[level], raises level and requests its
 * children, with loading blocking further taps until addressData or fail answers. initData must
 * run to reset the state and load the first level, and showDialog attaches the dialog and the
 * callback. Every end of a pick dismisses the dialog and passes the three slots to the callback,
 * with unreached levels left null.
 */
package com.norvotia.b.serv.view.adress;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvotia.b.serv.uilts.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Province / city / district picker shown as a dialog. Each level is loaded with AdressUtil; a tap
 * on an area opens its children, and the pick ends when an area has none (or, unless notFree, with
 * "确定" on the current choice). The chosen levels go to the callback.
 */
public class AdressView implements AdressUtil.IAddressResult {

    public interface IAdressCallback {
        void result(AdressBean pro, AdressBean city, AdressBean dis);
    }

    private Context mContext;
    private boolean hasAllCountry = true;
    private boolean notFree = false;
    private final AdressUtil adressUtil = new AdressUtil();
    /**
     * levelData and levelNames are filled in the same order, so a list position indexes both.
     */
    private final List<AdressBean> levelData = new ArrayList<>();
    private final List<String> levelNames = new ArrayList<>();
    /**
     * Slots 0 to 2 hold the province, city and district. Slots past the last chosen level stay
     * null.
     */
    private final AdressBean[] picked = new AdressBean[3];
    private int level = 0;
    private boolean loading = false;
    private IAdressCallback callback;
    private PickerDialog dialog;
    private ArrayAdapter<String> adapter;
    private TextView titleView;

    public AdressView(Context context) {
        this.mContext = context;
        adressUtil.setIAddressResult(this);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, levelNames);
    }

    /**
     * false hides the "全国" entry (areaId "0") of the first level.
     */
    public void setHasAllCountry(boolean hasAllCountry) {
        this.hasAllCountry = hasAllCountry;
    }

    /**
     * true: the pick must go down to an area without children.
     */
    public void setNotFree(boolean notFree) {
        this.notFree = notFree;
    }

    public void initData() {
        level = 0;
        loading = false;
        picked[0] = picked[1] = picked[2] = null;
        // An empty parent id asks AdressUtil for the top level.
        adressUtil.getAreaDictionaryList(mContext, "");
    }

    public void showDialog(FragmentManager fm, IAdressCallback callback) {
        this.callback = callback;
        dialog = new PickerDialog();
        dialog.adressView = this;
        dialog.show(fm, "AdressView");
    }

    @Override
    public void addressData(List<AdressBean> beanList, boolean isEnd) {
        loading = false;
        // isEnd means the clicked area has no children, so the pick ends at that area.
        if (isEnd) {
            finishPick();
            return;
        }
        levelData.clear();
        levelNames.clear();
        for (AdressBean bean : beanList) {
            // The "全国" entry is filtered out only at the first level.
            if (!hasAllCountry && level == 0 && "0".equals(bean.getAreaId())) {
                continue;
            }
            levelData.add(bean);
            levelNames.add(bean.getAreaName());
        }
        // The adapter wraps levelNames itself, so refilling that list and notifying redraws the
        // rows.
        adapter.notifyDataSetChanged();
        updateTitle();
    }

    @Override
    public void fail(String errMsg) {
        // Only a failed child load is undone: level goes back and that level's choice is cleared,
        // so the previous list stays usable. A failure on the first load just shows the message.
        if (loading) {
            loading = false;
            level--;
            picked[level] = null;
        }
        ToastUtil.getInstance().showToast(mContext, errMsg);
    }

    private void onAreaClick(int position) {
        if (loading) {
            return;
        }
        AdressBean bean = levelData.get(position);
        picked[level] = bean;
        // The third level is the last one, so a tap there ends the pick without another load.
        if (level == 2) {
            finishPick();
            return;
        }
        loading = true;
        level++;
        adressUtil.getAreaDictionaryList(mContext, bean.getAreaId());
    }

    private void finishPick() {
        if (dialog != null) {
            // Dismissing while allowing state loss avoids an exception if the host has already
            // saved its state when the result arrives.
            dialog.dismissAllowingStateLoss();
        }
        if (callback != null) {
            callback.result(picked[0], picked[1], picked[2]);
        }
    }

    private void updateTitle() {
        if (titleView == null) {
            return;
        }
        StringBuilder title = new StringBuilder("请选择");
        for (int i = 0; i < level; i++) {
            // For example, after province A and city B at level 2, the title reads "请选择：A-B".
            title.append(i == 0 ? "：" : "-").append(picked[i].getAreaName());
        }
        titleView.setText(title);
    }

    View createView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        titleView = new TextView(context);
        titleView.setPadding(padding, padding, padding, padding);
        layout.addView(titleView);
        if (!notFree) {
            TextView sure = new TextView(context);
            sure.setText("确定");
            sure.setPadding(padding, padding, padding, padding);
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming needs at least one level chosen. At level 1 only the province is
                    // passed, with city and district null.
                    if (level > 0) {
                        finishPick();
                    }
                }
            });
            layout.addView(sure);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(position);
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int) (360 * context.getResources().getDisplayMetrics().density)));
        updateTitle();
        return layout;
    }

    /**
     * The dialog host of the picker.
     */
    public static class PickerDialog extends DialogFragment {
        /**
         * Set by showDialog. When the system recreates the fragment this is null, and the dialog
         * dismisses itself.
         */
        AdressView adressView;

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            if (adressView == null) {
                dismissAllowingStateLoss();
                return dialog;
            }
            dialog.setContentView(adressView.createView(getActivity()));
            return dialog;
        }
    }
}
