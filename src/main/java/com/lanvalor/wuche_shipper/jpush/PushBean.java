/*
 * Holds one push message as five plain strings with getters and setters; nothing here parses or
 * checks them, so params stays one raw string and pushTime is never read as a time.
 */
package com.lanvalor.wuche_shipper.jpush;

/**
 * 功能：推送附加信息（type 业务类型，isSystem "1" 系统消息，params "key=value"）
 */
public class PushBean {

    /**
     * Kept as a String, so codes are compared as text, not as numbers.
     */
    private String type;
    private String isSystem;
    private String params;
    private String pushTime;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIsSystem() {
        return isSystem;
    }

    public void setIsSystem(String isSystem) {
        this.isSystem = isSystem;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
