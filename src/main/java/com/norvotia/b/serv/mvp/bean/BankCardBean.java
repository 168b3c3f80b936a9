/*
 * Read-only view of one bound bank card: six string fields with getters and no setters. Nothing in
 * this class assigns them, so each getter returns null until they are populated.
 */
package com.norvotia.b.serv.mvp.bean;

/**
 * 已绑定的一张银行卡
 */
public class BankCardBean extends BaseJsonEntity {

    private String id;
    private String bankName;
    private String bankType;
    private String bankCardPWD;
    private String bankCard;
    private String bankLogoUrl;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankType() {
        return bankType;
    }

    public String getBankCardPWD() {
        return bankCardPWD;
    }

    public String getBankCard() {
        return bankCard;
    }

    public String getBankLogoUrl() {
        return bankLogoUrl;
    }
}
