/*
 * Content declares no fields, so this response adds nothing beyond its base class.
 */
package com.norvotia.b.serv.mvp.bean;

public class SendValidateCodeModel extends BaseDataModleBean {
    public Content content;

    public static class Content {
    }
}
