package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's fix: the city name and Baidu city code of a position.
 * No location service runs here; whoever delivers a fix fills it in.
 */
public class BDLocation {
    private String city;
    private String cityCode;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
