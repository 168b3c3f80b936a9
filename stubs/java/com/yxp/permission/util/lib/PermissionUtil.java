/*
 * Checks each permission with the activity and calls onPermissionGranted() at once when none is
 * missing. Otherwise it replaces any earlier RequestFragment under the fixed tag with a new one
 * that asks in onCreate for the whole array, not just the missing ones. The fragment's result
 * sorts the asked permissions into granted, rationale and denied lists. It then removes the
 * fragment, answers through the callback and drops it, so a later result is ignored.
 */
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the small run-time permission helper: request asks the platform for the
 * permissions not yet granted (through a headless fragment that receives the answer) and reports
 * the outcome to the callback; when all are granted already it reports at once.
 */
public class PermissionUtil {

    private static final PermissionUtil INSTANCE = new PermissionUtil();
    private static final String FRAGMENT_TAG = "com.yxp.permission.request";

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED) {
                missing.add(p);
            }
        }
        if (missing.isEmpty() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callBack.onPermissionGranted();
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        Fragment old = fm.findFragmentByTag(FRAGMENT_TAG);
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions;
        fragment.callBack = callBack;
        android.app.FragmentTransaction ft = fm.beginTransaction();
        if (old != null) {
            ft.remove(old);
        }
        ft.add(fragment, FRAGMENT_TAG).commitAllowingStateLoss();
    }

    /** Asks once when attached, reports the answer, then removes itself. */
    public static class RequestFragment extends Fragment {
        private static final int REQUEST_CODE = 0x51;
        String[] permissions;
        PermissionResultCallBack callBack;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // recreated by the platform without its request: nothing to ask
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] results) {
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            List<String> rational = new ArrayList<>();
            for (int i = 0; i < asked.length; i++) {
                if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(asked[i]);
                } else if (shouldShowRequestPermissionRationale(asked[i])) {
                    rational.add(asked[i]);
                } else {
                    denied.add(asked[i]);
                }
            }
            PermissionResultCallBack cb = callBack;
            callBack = null;
            if (isAdded()) {
                getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
            if (asked.length > 0 && granted.size() == asked.length) {
                cb.onPermissionGranted();
                return;
            }
            if (!granted.isEmpty()) {
                cb.onPermissionGranted(granted.toArray(new String[0]));
            }
            if (!rational.isEmpty()) {
                cb.onRationalShow(rational.toArray(new String[0]));
            } else if (!denied.isEmpty()) {
                cb.onPermissionDenied(denied.toArray(new String[0]));
            }
        }
    }
}
