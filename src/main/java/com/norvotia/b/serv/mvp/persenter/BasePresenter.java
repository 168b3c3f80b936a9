package com.norvotia.b.serv.mvp.persenter;

/**
 * MVP 的 Presenter 基类: 持有视图, 视图销毁后置空, 之后到达的网络回调不再通知视图
 */
public class BasePresenter<V> {

    public V mvpView;

    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    public void detachView() {
        this.mvpView = null;
    }
}
