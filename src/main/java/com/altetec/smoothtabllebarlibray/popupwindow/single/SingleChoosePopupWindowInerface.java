package com.altetec.smoothtabllebarlibray.popupwindow.single;

import java.util.Set;

/**
 * Callbacks of SingleChoosePopupWindow, the filter popup (business categories or government
 * departments).
 */
public interface SingleChoosePopupWindowInerface {
    /** "全部业务" side chosen: the categories should be loaded. */
    void allYWCallBack();

    /** "政府部门" side chosen: the departments should be loaded. */
    void zfBmCallBack();

    void fenleiDataCallBack(int curSelectItem, String curTypeClssName);

    void hangyeDataCallBack(int curSelectItem);

    void filterResetCallBack();

    /** Confirmed with nothing selected. */
    void filterNullCallBack(String diaLogType);

    void filterSureCallBack(Set<Integer> firstTypeMap, Set<Integer> secondTypeMap, String diaLogType);
}
