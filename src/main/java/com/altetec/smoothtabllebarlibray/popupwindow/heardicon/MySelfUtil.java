/*
 * Static helpers that build a three-button popup, stored in the static popupWindows field so that
 * dismissPopupWindows can close it later. Each showEditHeadImgPopu overload turns the string
 * resources pop_album, pop_photo and pop_cancel into text. It pairs them by index with three click
 * listeners and constructs a PopupWindows, which shows itself during construction. The overloads
 * differ only in which listeners the caller supplies. Any listener the caller leaves out is filled
 * in with one that just calls dismissPopupWindows.
 */
package com.altetec.smoothtabllebarlibray.popupwindow.heardicon;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.PopupWindow;

import com.altetec.smoothtabllebarlibray.R;

public class MySelfUtil {
    /**
     * Holds no popup until something assigns it; dismissPopupWindows dismisses it and resets it to
     * null when it is non-null.
     */
    public static PopupWindow HeaderPopupWindows;
    public static PopupWindows popupWindows;

    /**
     * Each field is nulled right after its dismiss, so a second call finds both null and does
     * nothing.
     */
    public static void dismissPopupWindows() {
        if (popupWindows != null) {
            popupWindows.dismiss();
            popupWindows = null;
        }
        if (HeaderPopupWindows != null) {
            HeaderPopupWindows.dismiss();
            HeaderPopupWindows = null;
        }
    }


    /**
     * 编辑更换头像popupWindow
     *
     * @param self
     * @param clickview
     */
    public static void showEditHeadImgPopu(final Activity self, View clickview) {
        // The three default listeners behave the same: whichever of the three buttons is tapped,
        // the popup is closed through the shared static reference.
        View.OnClickListener btlListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindows();
            }
        };

        View.OnClickListener btaListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindows();
            }
        };
        View.OnClickListener btcListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindows();
            }
        };
        // Order matters: listener i is attached to the button built from text i, so the listener
        // array and the resource array must stay the same length and in step.
        View.OnClickListener[] listenlist = new View.OnClickListener[]{btlListener, btaListener, btcListener};

        // The last entry becomes the bottom button, which PopupWindows colors c_gray1; the earlier
        // two get c_red1.
        int[] strs = new int[]{R.string.pop_album, R.string.pop_photo, R.string.pop_cancel};

        String[] strs_ = new String[strs.length];
        // Each resource id is resolved against the activity, because PopupWindows takes plain
        // strings, not ids.
        for (int i = 0, len = strs.length; i < len; i++) {
            strs_[i] = self.getString(strs[i]);
        }
        // Constructing the popup already shows it; the reference is kept only so
        // dismissPopupWindows can close it.
        popupWindows = new PopupWindows(self, clickview, strs_, listenlist);
    }

    /**
     * 编辑更换头像popupWindow
     *
     * @param self
     * @param clickview
     */
    public static void showEditHeadImgPopu(final Activity self, View clickview, View.OnClickListener btlListener,
                                           View.OnClickListener btaListener) {

        // Only the third button gets a default. The caller's first two listeners run as given, so
        // they close the popup only if they call dismissPopupWindows themselves.
        View.OnClickListener btcListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindows();
            }
        };
        View.OnClickListener[] listenlist = new View.OnClickListener[]{btlListener, btaListener, btcListener};

        int[] strs = new int[]{R.string.pop_album, R.string.pop_photo, R.string.pop_cancel};

        String[] strs_ = new String[strs.length];
        for (int i = 0, len = strs.length; i < len; i++) {
            strs_[i] = self.getString(strs[i]);
        }
        popupWindows = new PopupWindows(self, clickview, strs_, listenlist);
    }

    /**
     * 编辑更换头像popupWindow
     *
     * @param self
     * @param clickview
     */
    public static void showEditHeadImgPopu(final Activity self, View clickview, View.OnClickListener btlListener,
                                           View.OnClickListener btaListener, String cameraStr) {
        View.OnClickListener btcListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismissPopupWindows();
            }
        };
        View.OnClickListener[] listenlist = new View.OnClickListener[]{btlListener, btaListener, btcListener};

        int[] strs = new int[]{R.string.pop_album, R.string.pop_photo, R.string.pop_cancel};

        String[] strs_ = new String[strs.length];
        for (int i = 0, len = strs.length; i < len; i++) {
            strs_[i] = self.getString(strs[i]);
        }
        // The five-argument constructor also shows cameraStr in the popup's top text area above
        // the buttons.
        popupWindows = new PopupWindows(self, clickview, strs_, listenlist, cameraStr);
    }

    /**
     * 编辑更换头像popupWindow
     *
     * @param self
     * @param clickview
     */
    public static void showEditHeadImgPopu(final Activity self, View clickview, View.OnClickListener btlListener,
                                           View.OnClickListener btaListener, View.OnClickListener btcListener) {
        // All three listeners come from the caller, so no button closes the popup by itself;
        // tapping the background outside the buttons still does.
        View.OnClickListener[] listenlist = new View.OnClickListener[]{btlListener, btaListener, btcListener};

        int[] strs = new int[]{R.string.pop_album, R.string.pop_photo, R.string.pop_cancel};

        String[] strs_ = new String[strs.length];
        for (int i = 0, len = strs.length; i < len; i++) {
            strs_[i] = self.getString(strs[i]);
        }
        popupWindows = new PopupWindows(self, clickview, strs_, listenlist);
    }


    /**
     * Always returns false.
     */
    public static boolean handlerSettingRedPoint() {
        // 默认没有小红点 不显示
        return false;
    }

    /**
     * Always returns false.
     */
    public static boolean handlerUpdateRedPoint() {
        // 默认没有小红点 不显示
        return false;
    }

    public static void loginOut(final Activity context) {
    }


    public static void setListenStaus(Context context, boolean isopen) {
        AudioManager audio = (AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE);
    }

}
