/*
 * One area record whose fields are filled by the full constructor or left at defaults by the empty
 * one. Only checked and the two ancestor references can change afterwards. Java serialization of a
 * node also writes its child list and the nodes it references.
 */
package com.norvotia.b.serv.view.adress;

import java.io.Serializable;
import java.util.List;

/**
 * 区域字典的一个节点 (省/市/区), 带选中状态; oneAllBean / twoAllBean 是所属的省 / 市
 */
public class AdressBean implements Serializable {

    private String areaId;
    private int id;
    private String areaName;
    private String areaCode;
    private String areaShort;
    private String cityCode;
    private String center;
    private int areaLevel;
    private String areaParentId;
    /**
     * Child areas. This is null for a node built with the empty constructor unless something else
     * fills it.
     */
    private List<AdressBean> areaDictionaryVOList;
    private boolean checked;
    private AdressBean oneAllBean;
    private AdressBean twoAllBean;

    /**
     * Leaves every field at null, 0 or false.
     */
    public AdressBean() {
    }

    public AdressBean(String areaId, int id, String areaName, String areaCode, String areaShort, String cityCode,
                      String center, int areaLevel, String areaParentId, List<AdressBean> areaDictionaryVOList, boolean checked) {
        this.areaId = areaId;
        this.id = id;
        this.areaName = areaName;
        this.areaCode = areaCode;
        this.areaShort = areaShort;
        this.cityCode = cityCode;
        this.center = center;
        this.areaLevel = areaLevel;
        this.areaParentId = areaParentId;
        this.areaDictionaryVOList = areaDictionaryVOList;
        this.checked = checked;
    }

    public String getAreaId() {
        return areaId;
    }

    public int getId() {
        return id;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaShort() {
        return areaShort;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCenter() {
        return center;
    }

    public int getAreaLevel() {
        return areaLevel;
    }

    public String getAreaParentId() {
        return areaParentId;
    }

    public List<AdressBean> getAreaDictionaryVOList() {
        return areaDictionaryVOList;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public AdressBean getOneAllBean() {
        return oneAllBean;
    }

    public void setOneAllBean(AdressBean oneAllBean) {
        this.oneAllBean = oneAllBean;
    }

    public AdressBean getTwoAllBean() {
        return twoAllBean;
    }

    public void setTwoAllBean(AdressBean twoAllBean) {
        this.twoAllBean = twoAllBean;
    }
}
