/*
 * Wraps one version record under content. The record gives an int versionCode alongside a string
 * versionNo, plus description, package size text, creation time, src and an int isForce.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 版本更新检查 (/version/new)
 */
public class CheckVersionResponseBean extends BaseDataModleBean {

    private ContentBean content;

    public ContentBean getContent() {
        return content;
    }

    public static class ContentBean extends BaseJsonEntity {
        /**
         * versionCode and isForce are ints, so they default to 0 until set, while the string
         * fields default to null.
         */
        private int versionCode;
        private String versionNo;
        private String versionDesc;
        private String packetSizeStr;
        private String createTime;
        private String src;
        private int isForce;

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionNo() {
            return versionNo;
        }

        public String getVersionDesc() {
            return versionDesc;
        }

        public String getPacketSizeStr() {
            return packetSizeStr;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSrc() {
            return src;
        }

        public int getIsForce() {
            return isForce;
        }
    }
}
