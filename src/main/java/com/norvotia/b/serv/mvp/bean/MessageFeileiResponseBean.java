/*
 * Message-category counts from the payload, turned into display rows for the message centre.
 */
package com.norvotia.b.serv.mvp.bean;

import com.norvotia.b.serv.app.ui.my.msgcerten.MsgCertenBean;

import java.util.ArrayList;
import java.util.List;

public class MessageFeileiResponseBean extends BaseDataModleBean {


    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * Builds three rows in a fixed order, order then service then system, and copies counts into
     * them by message_type. Type 0 fills row 0, type 1 fills row 1 and type 3 fills row 2. Types 2
     * and 4, other values and null entries set nothing. A null or empty content returns null
     * rather than an empty list. For example, [{message_type:0,count:2},{message_type:3,count:5}]
     * gives order 2 and system 5 and leaves the service row's number unset. A repeated type
     * overwrites the earlier count.
     */
    public List<MsgCertenBean> getMsgCertenBeans() {
        if (getContent() == null) {
            return null;
        }
        if (getContent().size() == 0) {
            return null;
        }
        // list.get(0), get(1) and get(2) below depend on this insertion order, so reordering these
        // blocks changes which row receives which count.
        List<MsgCertenBean> list = new ArrayList<>();
        MsgCertenBean msgCertenBean = new MsgCertenBean();
        msgCertenBean.setName("订单消息");
        msgCertenBean.setImgType(MsgCertenBean.MSG_TYPE_NOTIFY_ORDER);
        list.add(msgCertenBean);

        msgCertenBean = new MsgCertenBean();
        msgCertenBean.setImgType(MsgCertenBean.MSG_TYPE_NOTIFY_FW);
        msgCertenBean.setName("服务消息");
        list.add(msgCertenBean);


        msgCertenBean = new MsgCertenBean();
        msgCertenBean.setName("系统消息");
        msgCertenBean.setImgType(MsgCertenBean.MSG_TYPE_NOTIFY_XT);
        list.add(msgCertenBean);
        for (ContentBean bean : getContent()) {
            if (bean == null) {
                continue;
            }
            if (bean.getMessage_type() == 0) {
                list.get(0).setNumber(bean.getCount());
            } else if (bean.getMessage_type() == 1) {
                list.get(1).setNumber(bean.getCount());
            } else if (bean.getMessage_type() == 2) {
            } else if (bean.getMessage_type() == 3) {
                list.get(2).setNumber(bean.getCount());
            } else if (bean.getMessage_type() == 4) {
            }else {
                bean.getMessage_type();
            }
        }
        return list;
    }

    public static class ContentBean {
        /**
         * count : 1
         * message_type : 0
         */
        public int business_type;
        private int count;
        private int message_type;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getMessage_type() {
            return message_type;
        }

        public void setMessage_type(int message_type) {
            this.message_type = message_type;
        }
    }
}
