package com.norvotia.b.serv.app.ui.my.msgcerten;

/**
 * One message-centre category row (order, service or system messages): its name, a short
 * description, a time, the unread number and the type, which also is the
 * "EXTRA_MSG_CERTEN_TYPE" extra of MsgCertenListActivity.
 */
public class MsgCertenBean {

    public static final int MSG_TYPE_NOTIFY_ORDER = 0;
    public static final int MSG_TYPE_NOTIFY_FW = 1;
    public static final int MSG_TYPE_NOTIFY_XT = 2;

    private String name;
    private String dre;
    private String time;
    private int number;
    private int imgType;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDre() {
        return dre;
    }

    public void setDre(String dre) {
        this.dre = dre;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }
}
