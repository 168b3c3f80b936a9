/*
 * Unlike the SDK class, it carries no check-tag state or mobile number.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for the JPush SDK's result of an alias/tag/mobile-number operation.
 */
public class JPushMessage {
    private final int sequence;
    private final String alias;
    private final Set<String> tags;
    private final int errorCode;

    public JPushMessage(int sequence, String alias, Set<String> tags, int errorCode) {
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
        this.errorCode = errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** 0 when the operation succeeded. */
    public int getErrorCode() {
        return errorCode;
    }
}
