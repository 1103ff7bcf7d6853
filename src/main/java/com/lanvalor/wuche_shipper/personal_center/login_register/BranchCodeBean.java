/*
 * Models a branch list reply. Unlike the paged beans, data is the list itself, and status tells
 * ForgetActivity whether to read it.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

import java.util.List;

/**
 * Reply of BRANCH_CODE_URL: the branches (organisations) a shipper can belong to.
 */
public class BranchCodeBean {
    /**
     * ForgetActivity reads the list only when this is 0.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String groupName;
        private String code;

        public String getGroupName() {
            return groupName;
        }

        public String getCode() {
            return code;
        }
    }
}
