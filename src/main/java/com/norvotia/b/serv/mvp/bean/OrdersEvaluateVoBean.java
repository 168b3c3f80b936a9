/*
 * Read-only holder for one order's evaluation, with an overall score, five sub-scores, label
 * strings, the review text, a reply and a creation time string. There are no setters, so values
 * come only from whatever fills the private fields. Unset scores read 0, and unset strings and the
 * label list read null.
 */
package com.norvotia.b.serv.mvp.bean;

import java.util.List;

/**
 * 一个订单的评价详情: 总评, 服务态度/质量/承诺/办理速度/资质的评分, 标签, 评价内容, 回复, 时间
 */
public class OrdersEvaluateVoBean extends BaseJsonEntity {

    private String orderNo;
    private String enterpriseName;
    private float score;
    private float attitudeScore;
    private float qualityScore;
    private float promiseScore;
    private float speedScore;
    private float qualificationScore;
    /**
     * May be null when no labels were sent, so check it before iterating.
     */
    private List<String> labels;
    private String content;
    private String replyContent;
    /**
     * Already a display string, so no time parsing happens here.
     */
    private String createTimeStr;

    public String getOrderNo() {
        return orderNo;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public float getScore() {
        return score;
    }

    public float getAttitudeScore() {
        return attitudeScore;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public float getPromiseScore() {
        return promiseScore;
    }

    public float getSpeedScore() {
        return speedScore;
    }

    public float getQualificationScore() {
        return qualificationScore;
    }

    public List<String> getLabels() {
        return labels;
    }

    public String getContent() {
        return content;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }
}
