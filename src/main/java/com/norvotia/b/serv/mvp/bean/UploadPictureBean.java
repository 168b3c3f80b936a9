/*
 * Holds the stored-file records returned after an upload, one Content per file with its
 * identifiers, names, hash, extension, URL, storage type and creation time.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class UploadPictureBean extends BaseDataModleBean {

    public List<Content> content;
    public static class Content  extends  BaseJsonEntity{
        public String id;
        public String modelId;
        public String createrId;
        public String fileFrom;
        public String fileType;
        public String fileName;
        public String fileSysName;
        public String fileHash;
        public String fileExtension;
        public String fileUrl;
        public String storageType;
        public String createTime;

    }
}
