package com.lanvalor.wuche_shipper.personal_center.user_info.logout;

import java.util.List;

/**
 * Reply of LOGOUT_CONDITIONS_URL: msg "NO" when the account may not be cancelled, and each
 * condition with its result ("NO" = not met).
 */
public class LogoutBean {
    /**
     * Compared as the text "NO". A null msg or result does not read as "NO".
     */
    private String msg;
    private List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One cancellation condition. result uses the same "NO" marker as msg.
     */
    public static class DataBean {
        private String name;
        private String result;

        public String getName() {
            return name;
        }

        public String getResult() {
            return result;
        }
    }
}
