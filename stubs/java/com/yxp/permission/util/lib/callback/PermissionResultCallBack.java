package com.yxp.permission.util.lib.callback;

/**
 * Replacement for the permission helper's result callback. onPermissionGranted() comes when every
 * permission asked for is granted; onPermissionGranted(String...) lists those granted when some
 * were not; onPermissionDenied lists the refused ones the user may not be asked about again,
 * onRationalShow the refused ones the platform says deserve an explanation.
 */
public interface PermissionResultCallBack {
    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    void onPermissionDenied(String... permissions);

    void onRationalShow(String... permissions);
}
