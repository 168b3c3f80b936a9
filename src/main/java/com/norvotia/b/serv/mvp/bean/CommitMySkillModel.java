/*
 * Skill submission response whose content is a plain string instead of a nested object.
 */
package com.norvotia.b.serv.mvp.bean;

public class CommitMySkillModel extends BaseDataModleBean{

    /**
     * 提交成功返回值是String
     */
    public String content;

}
