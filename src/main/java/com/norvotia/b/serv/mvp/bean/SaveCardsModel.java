/*
 * Content is a list of Card records, each describing one stored file by name, extension, hash,
 * type, URL and storage type, with creator and model ids, all as strings.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

public class SaveCardsModel extends BaseDataModleBean {
    public List<Card> content;

    public static class Card {
        public String createTime;
        public String createrId;
        public String fileExtension;
        public String fileFrom;
        public String fileHash;
        public String fileName;
        public String fileSysName;
        public String fileType;
        public String fileUrl;
        public String id;
        public String modelId;
        public String storageType;
    }
}
