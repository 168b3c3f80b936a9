/*
 * Declares showLoading and hideLoading, which NetWorkView and NetWorkNewView inherit.
 */
package com.norvotia.b.serv.mvp.view;

public interface BaseView {
    void showLoading();
    void hideLoading();
}
