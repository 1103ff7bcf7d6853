package com.lanvalor.wuche_shipper.personal_center;

/**
 * Reply of AUTHORIZATION_URL: data is the address of the authorization page to open.
 */
public class AuthorizationBean {
    /**
     * Fields are filled only by deserialization; the class has no setters.
     */
    private int status;
    private String msg;
    private String data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getData() {
        return data;
    }
}
