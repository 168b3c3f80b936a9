/*
 * Agreement catalogue: content is a list of name and alias pairs, not a single object.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class GuizeCenterBean extends BaseDataModleBean {


    public List<Content> content;


    /**
     * Inner, non-static class, so each entry needs an enclosing GuizeCenterBean.
     */
    public class Content {
        /**
         * agreementName : 登记注册
         * agreementAlias : registerAgreement
         */

        public String agreementName;
        public String agreementAlias;
    }
}
