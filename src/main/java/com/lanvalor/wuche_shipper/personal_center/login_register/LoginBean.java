/*
 * Holds the login reply as parsed from JSON. The root wraps one DataBean, which links the token,
 * the party and the branch. The branch reaches one config entry through ConfigMapBean and
 * ConfigBean. Nothing here sets the fields, and they are only read through getters, so any part
 * the reply lacks stays null and callers must check each step of the chain.
 */
package com.lanvalor.wuche_shipper.personal_center.login_register;

/**
 * Reply of LOGIN_URL: the access token, the account (party) and its branch with the branch's
 * configuration.
 */
public class LoginBean {
    /**
     * Null when the reply has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String access_token;
        private PartyBean party;
        private BranchBean branch;

        public String getAccess_token() {
            return access_token;
        }

        public PartyBean getParty() {
            return party;
        }

        public BranchBean getBranch() {
            return branch;
        }
    }

    public static class PartyBean {
        private String code;

        public String getCode() {
            return code;
        }
    }

    public static class BranchBean {
        private String code;
        private ConfigMapBean partyGroupConfigCacheMap;

        public String getCode() {
            return code;
        }

        public ConfigMapBean getPartyGroupConfigCacheMap() {
            return partyGroupConfigCacheMap;
        }
    }

    public static class ConfigMapBean {
        /**
         * Null when the branch's config lacks this entry, so getConfigValue can only be reached
         * after a null check.
         */
        private ConfigBean orderDetailOperate_secondUploadDetail;

        public ConfigBean getOrderDetailOperate_secondUploadDetail() {
            return orderDetailOperate_secondUploadDetail;
        }
    }

    public static class ConfigBean {
        private String configValue;

        public String getConfigValue() {
            return configValue;
        }
    }
}
