/*
 * Adds the public msg and code string fields shared by every response bean that extends this
 * class.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * Title: 基类数据Modle
 */
public class BaseDataModleBean extends BaseJsonEntity {

    public String msg;
    public String code;
}
