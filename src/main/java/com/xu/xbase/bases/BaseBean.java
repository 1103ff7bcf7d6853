package com.xu.xbase.bases;

/**
 * The reply envelope every endpoint answers with: status 0 means OK, msg is shown to the user.
 */
public class BaseBean {
    /**
     * Subclasses add their own data field. These two are shared by every reply type.
     */
    public int status;
    public String msg;
}
