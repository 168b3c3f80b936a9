package cn.ntalker.manager.inf.outer;

/**
 * Stand-in for the Xiaoneng chat SDK's login result callback.
 */
public interface NtalkerCoreCallback {
    void successed();

    void failed(int errorCode);
}
