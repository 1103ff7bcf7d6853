/*
 * Carries an upload response as a status code, a message and a single string payload, each read
 * and written through plain accessors.
 */
package com.lanvalor.wuche_shipper.image;

/**
 * 功能：上传图片结果，data 是图片地址
 */
public class UploadBean {

    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
