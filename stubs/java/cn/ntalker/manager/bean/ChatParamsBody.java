package cn.ntalker.manager.bean;

/**
 * Stand-in for the Xiaoneng chat SDK's chat parameters: which customer-service group to talk to.
 */
public class ChatParamsBody {
    public String templateId;
}
