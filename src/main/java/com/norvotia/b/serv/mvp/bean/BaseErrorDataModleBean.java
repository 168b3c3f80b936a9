/*
 * Holds msg and code just as BaseDataModleBean does but does not extend it, and toString prints
 * both, for example BaseErrorDataModleBean{code='1', msg='x'}.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * Title: 基类数据Modle
 */
public class BaseErrorDataModleBean extends BaseJsonEntity {

    public String msg;
    public String code;

    @Override
    public String toString() {
        return "BaseErrorDataModleBean{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
