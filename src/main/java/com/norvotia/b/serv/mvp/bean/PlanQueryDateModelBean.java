/*
 * Response wrapper whose content is a plain list of strings, null until assigned.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class PlanQueryDateModelBean extends BaseDataModleBean {
    public List<String> content;

}
