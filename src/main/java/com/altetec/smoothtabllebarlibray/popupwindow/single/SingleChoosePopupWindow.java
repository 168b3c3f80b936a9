/*
 * A full-screen filter popup, shown as a drop-down, that holds a SmoothTablleBar tab strip and two
 * tag grids (fenlei and hangye), plus reset and confirm buttons. The popup reports each tap to a
 * SingleChoosePopupWindowInerface. The static CURENT_TYPE holds one of the two type keys and is
 * passed along with fenlei and confirm callbacks. The constructor index and tab taps set it, and
 * tapping the blank area resets it. Both grids read from lists that the update methods refill in
 * place. isInit decides whether a fenlei refresh preselects a tag or clears the preselection. The
 * constructor must finish building the adapters before any update or reset method runs, since they
 * all call getAdapter().
 */
package com.altetec.smoothtabllebarlibray.popupwindow.single;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.altetec.smoothtabllebarlibray.R;
import com.altetec.smoothtabllebarlibray.ScreenUtils;
import com.altetec.smoothtabllebarlibray.SmoothTablleBar;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SingleChoosePopupWindow extends PopupWindow {

    /**
     * Type keys handed to the callback so it can tell which tab was active.
     */
    public static final String CURENT_TYPE_CATEGROY = "type_c_001";
    public static final String CURENT_TYPE_DOV = "type_d_002";

    private Context context;
    private View contentView;

    LayoutInflater mInflater = null;

    private TagFlowLayout fenlei_mFlowLayout;

    private TagFlowLayout hangye_mFlowLayout;

    private TextView filterReset;
    private TextView filterSure;
    private TextView fenlei_attr_list_name;
    private TextView hangye_attr_list_name;
    /**
     * Last tab position reported by the tab bar's click listener.
     */
    private int smoothTablleBarPosition = 0;


    /**
     * Backing list of the fenlei adapter; it must be refilled in place, because the adapter keeps
     * this same list object.
     */
    private List<String> fenleiitemData = new ArrayList<String>();

    private List<String> hangyeitemData = new ArrayList<String>();

    private SingleChoosePopupWindowInerface singleChoosePopupWindowInerface;

    /**
     * Setting a callback also sets isInit back to true, so the next updateDataToFenleiFlowLayout
     * with curType above -1 preselects that tag again.
     */
    public void setSingleChoosePopupWindowInerface(SingleChoosePopupWindowInerface singleChoosePopupWindowInerface) {
        this.singleChoosePopupWindowInerface = singleChoosePopupWindowInerface;
        isInit = true;
    }

    /**
     * -1 means no initial tab; with -1 neither type branch in the constructor runs, and
     * CURENT_TYPE keeps its previous static value.
     */
    private int curSelectMoothBarIndex = -1;

    /**
     * Stays true until a tab is tapped; tab taps set it to false.
     */
    private boolean isInit = true;


    /**
     * Leaves curSelectMoothBarIndex at -1.
     */
    public SingleChoosePopupWindow(Activity context) {

        initSingleChoosePopupWindow(context);
    }

    /**
     * @param context
     * @param curSelectMoothBarIndex 初始选中的标签下标
     */
    public SingleChoosePopupWindow(Activity context, int curSelectMoothBarIndex) {

        // Assigned before initSingleChoosePopupWindow because that method reads the field to
        // choose CURENT_TYPE and the selected tab.
        this.curSelectMoothBarIndex = curSelectMoothBarIndex;

        initSingleChoosePopupWindow(context);
    }

    /**
     * Builds the whole view tree, wires every listener and configures the window. It runs once per
     * instance from a constructor.
     */
    private void initSingleChoosePopupWindow(Activity context) {
        this.context = context;
        // mInflater is the one the tag adapters use to inflate each tag view; the local inflater
        // is used only for the content view.
        mInflater = LayoutInflater.from(this.context);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.popup_single_choose_details_too, null);
        View popup_goods_noview = (View) contentView
                .findViewById(R.id.popup_goods_noview);

        SmoothTablleBar smoothTablleBar_id = (SmoothTablleBar) contentView
                .findViewById(R.id.smoothTablleBar_id);
        smoothTablleBar_id.setTextDefalteColor(Color.BLACK);

        // The list is created empty just above, so this block always runs and the bar is given a
        // single label.
        List<String> navDateData = new ArrayList<String>();
        if (navDateData.size() <= 0) {

            smoothTablleBar_id.setScreenWidth(ScreenUtils.getScreenWidth(this.context));
            smoothTablleBar_id.setCurrentTextSize(13);
            smoothTablleBar_id.isTextViewMaxAndSmall(false);
            navDateData.add("业务类型");
            smoothTablleBar_id.initNavFromDataToUI(navDateData);
        }
        // Index 0 selects the CURENT_TYPE_CATEGROY key and 1 selects CURENT_TYPE_DOV. Any other
        // value leaves the static CURENT_TYPE unchanged, so it may carry over from an earlier
        // instance.
        if (curSelectMoothBarIndex == 0) {

            CURENT_TYPE = CURENT_TYPE_CATEGROY;
        } else if (curSelectMoothBarIndex == 1) {


            CURENT_TYPE = CURENT_TYPE_DOV;
        }
        smoothTablleBar_id.onSelectItem(curSelectMoothBarIndex);

        fenlei_attr_list_name = (TextView) contentView
                .findViewById(R.id.fenlei_attr_list_name_id);
        fenlei_mFlowLayout = (TagFlowLayout) contentView
                .findViewById(R.id.id_flowlayout_fenlei);

        hangye_attr_list_name = (TextView) contentView
                .findViewById(R.id.hangye_attr_list_name_id);
        hangye_mFlowLayout = (TagFlowLayout) contentView
                .findViewById(R.id.id_flowlayout_hangye);

        filterReset = (TextView) contentView.findViewById(R.id.filter_reset);
        filterSure = (TextView) contentView.findViewById(R.id.filter_sure);


        // Returns true for every key, so the content view consumes all key events; only a back-key
        // press dismisses.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return true;
            }
        });

        fenlei_attr_list_name.setText("分类");
        hangye_attr_list_name.setText("行业");

        // 重置
        filterReset.setOnClickListener(new View.OnClickListener() {
            // Clears both grids' selections and redraws them, then tells the callback; the popup
            // stays open.
            public void onClick(View v) {
                clearSelectData();
                if (singleChoosePopupWindowInerface != null) {
                    singleChoosePopupWindowInerface.filterResetCallBack();
                }
            }


        });


        // 确定
        filterSure.setOnClickListener(new View.OnClickListener() {
            // Nothing happens without a callback. If fenlei has at least one selected tag, both
            // sets go to filterSureCallBack and the popup stays open. Otherwise the selections are
            // cleared, filterNullCallBack is called and the popup closes. Example: fenlei {} with
            // hangye {2} counts as empty, so the hangye choice is discarded.
            public void onClick(View v) {
                if (singleChoosePopupWindowInerface != null) {
                    Set<Integer> fenlei = fenlei_mFlowLayout.getSelectedList();
                    Set<Integer> hangye = hangye_mFlowLayout.getSelectedList();
                    if (fenlei.size()>0) {
                        singleChoosePopupWindowInerface.filterSureCallBack(fenlei, hangye, CURENT_TYPE);
                    } else {
                        clearSelectData();
                        singleChoosePopupWindowInerface.filterNullCallBack(CURENT_TYPE);
                        dismiss();
                    }
                }
            }
        });

        // 点击空白处时，隐藏掉pop窗口
        popup_goods_noview.setOnClickListener(new View.OnClickListener() {
            // The type key goes back to CURENT_TYPE_CATEGROY before closing, so the next popup
            // starts with that type unless its constructor index says otherwise.
            @Override
            public void onClick(View v) {
                CURENT_TYPE = CURENT_TYPE_CATEGROY;
                dismiss();
            }
        });

        // The adapters must be installed here, before any call to clearSelectData or the update
        // methods, because those call getAdapter() on both grids.
        setFenleiDataToTagFlowLayout();
        setHangyeDataToTagFlowLayout();

        // 设置popupwindow的窗口
        this.setContentView(contentView);
        // 设置窗口的大小
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height lets the blank popup_goods_noview area catch taps below the filter
        // content.
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置popupwindow的背景
        this.setBackgroundDrawable(dw);
        // 设置窗口是否可获得焦点
        this.setFocusable(true);
        // 设置popupwindow可点击的外
        this.setOutsideTouchable(true);
        // 更新状态
        this.update();
        // Tab taps switch the type key, turn off initial preselection and tell the callback which
        // tab was chosen.
        smoothTablleBar_id
                .setOnSmoothTablleBarOnClickListener(new SmoothTablleBar.SmoothTablleBarOnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The bar is expected to tag each tab view with its Integer position; that
                        // value is stored and compared below.
                        Integer position = (Integer) v.getTag();
                        smoothTablleBarPosition = position;
                        if (position == 0) {

                            isInit = false;
                            CURENT_TYPE = CURENT_TYPE_CATEGROY;
                            if (singleChoosePopupWindowInerface != null) {
                                singleChoosePopupWindowInerface.allYWCallBack();
                            }

                        } else if (position == 1) {
                            isInit = false;
                            CURENT_TYPE = CURENT_TYPE_DOV;

                            if (singleChoosePopupWindowInerface != null) {
                                singleChoosePopupWindowInerface.zfBmCallBack();
                            }
                        }
                    }
                });
    }

    /**
     * Clears the selected sets of both grids and the fenlei preselection, then makes both adapters
     * redraw so the cleared state is visible.
     */
    private void clearSelectData() {
        fenlei_mFlowLayout.getSelectedList().clear();
        fenlei_mFlowLayout.getAdapter().getPreCheckedList().clear();
        fenlei_mFlowLayout.getAdapter().notifyDataChanged();
        hangye_mFlowLayout.getSelectedList().clear();
        hangye_mFlowLayout.getAdapter().notifyDataChanged();
    }

    /**
     * The adapter shares fenleiitemData, which updateDataToFenleiFlowLayout later refills.
     */
    private void setFenleiDataToTagFlowLayout() {
        CurTagAdapter curTagAdapter = new CurTagAdapter(fenleiitemData);
        fenlei_mFlowLayout.setAdapter(curTagAdapter);
        fenlei_mFlowLayout
                .setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position,
                                              FlowLayout parent) {
                        // Each fenlei tag tap sends its position together with the current type
                        // key.
                        if (singleChoosePopupWindowInerface != null) {

                            singleChoosePopupWindowInerface
                                    .fenleiDataCallBack(position, CURENT_TYPE);
                        }
                        return true;
                    }
                });
        fenlei_mFlowLayout
                .setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                    }
                });

    }


    /**
     * An anonymous adapter is enough here because nothing casts the hangye adapter to a specific
     * type.
     */
    private void setHangyeDataToTagFlowLayout() {
        hangye_mFlowLayout.setAdapter(new TagAdapter<String>(hangyeitemData) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated against the grid with attachToRoot false, so the tv layout's parameters
                // apply while the grid itself adds the view.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        hangye_mFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        });
        hangye_mFlowLayout
                .setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

                    @Override
                    public boolean onTagClick(View view, int position,
                                              FlowLayout parent) {
                        // Unlike fenlei taps, only the position is sent; no type key goes with it.
                        if (singleChoosePopupWindowInerface != null) {
                            singleChoosePopupWindowInerface
                                    .hangyeDataCallBack(position);
                        }
                        return true;
                    }
                });
        hangye_mFlowLayout
                .setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {
                    }

                });

    }

    /**
     * Replaces the list contents in place and redraws; selection state is left as it was.
     */
    public void updateDataToFenleiFlowLayout(List<String> data) {
        fenleiitemData.clear();
        fenleiitemData.addAll(data);
        fenlei_mFlowLayout.getAdapter().notifyDataChanged();
    }

    /**
     * Static, so every instance shares one value, and it outlives a dismissed popup; it starts as
     * CURENT_TYPE_CATEGROY.
     */
    private static String CURENT_TYPE = CURENT_TYPE_CATEGROY;


    /**
     * Refills the fenlei grid. If curType is above -1 and isInit is true, tag curType is
     * preselected. If isInit is false, any preselection is cleared instead. Example: curType 2
     * before any tab tap preselects index 2; after a tab tap, the same call clears the
     * preselection; curType -1 leaves selection alone.
     */
    @SuppressLint("LongLogTag")
    public void updateDataToFenleiFlowLayout(List<String> data, int curType, int curFilterType) {
        fenleiitemData.clear();
        fenleiitemData.addAll(data);
        if (curType > -1) {
            if (isInit) {
                Log.e("updateDataToFenleiFlowLayout", "" + isInit);
                fenlei_mFlowLayout.getAdapter().setSelectedList(curType);
            } else {
                Log.e("updateDataToFenleiFlowLayout", "" + isInit);
                fenlei_mFlowLayout.getAdapter().getPreCheckedList().clear();
            }
        }

        fenlei_mFlowLayout.getAdapter().notifyDataChanged();
    }

    /**
     * The cast holds because setFenleiDataToTagFlowLayout installs a CurTagAdapter on the fenlei
     * grid.
     */
    private void setAdapterCurType(int curType) {
        ((CurTagAdapter) fenlei_mFlowLayout.getAdapter()).setCurType(curType);
    }

    /**
     * Refills the hangye backing list in place and redraws; selections are not reset.
     */
    public void updateDataToHangyeFlowLayout(List<String> data) {
        hangyeitemData.clear();
        hangyeitemData.addAll(data);
        hangye_mFlowLayout.getAdapter().notifyDataChanged();
    }

    /**
     * Returns true for every key, and dismisses only on a back-key press; it also replaces the
     * stored context with the one passed in.
     */
    public boolean onKeyDown(Context context, int keyCode, KeyEvent event) {
        this.context = context;
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return true;
    }

    /**
     * 下拉式 弹出 popupwindow
     */
    public void showFilterPopup(View parent) {
        // Acts as a toggle: the same call opens the popup below parent or closes it if it is
        // already showing.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }

    /**
     * Height in pixels of the current display metrics, not in dp.
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A non-static inner class, because getView needs the outer mInflater and fenlei_mFlowLayout.
     */
    public class CurTagAdapter extends TagAdapter<String> {

        public CurTagAdapter(List<String> datas) {
            super(datas);
        }

        /**
         * Starts at 0 and is changed only through setCurType; getView does not read it.
         */
        private int curType = 0;

        public void setCurType(int curType) {
            this.curType = curType;
        }

        public int getCurType() {
            return this.curType;
        }

        @Override
        public View getView(FlowLayout parent, int position, String s) {
            TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                    fenlei_mFlowLayout, false);
            tv.setText(s);
            return tv;
        }
    }

}
