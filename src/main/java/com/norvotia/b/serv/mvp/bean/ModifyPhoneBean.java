/*
 * Phone-change response whose content is itself an envelope whose msg carries the detailed error,
 * as in the sample below.
 */
package com.norvotia.b.serv.mvp.bean;

public class ModifyPhoneBean extends BaseDataModleBean {
    BaseDataModleBean content;

    /**
     * Returns the inner content.msg, or "" when content is null. The inner msg can still be null.
     */
    public String getErrorMsg() {
        if (content == null) {
            return "";
        }
        return content.msg;
    }

    /**
     * {
     * "msg": "成功",
     * "code": "0",
     * "content": {
     * "msg": "重置手机失败！请输入正确的原密码"
     * }
     * }
     */
}
