/*
 * Callback pair through which a caller is told whether an action was cancelled or succeeded.
 */
package com.norvotia.b.serv.event;

public interface OnResponseListener {
    void onCancel();
    void onSuccess();
}
