/*
 * Holds the parsed response of the area dictionary request; its content list is what AdressUtil
 * hands to IAddressResult.
 */
package com.norvotia.b.serv.view.adress;

import com.norvotia.b.serv.mvp.bean.BaseDataModleBean;

import java.util.List;

public class AdressResponseBean extends BaseDataModleBean {
    private List<AdressBean> content;

    public List<AdressBean> getContent() {
        return content;
    }

    public void setContent(List<AdressBean> content) {
        this.content = content;
    }
}
