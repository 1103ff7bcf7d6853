/*
 * Holds the parsed reply of the user-info request: data wraps one DataBean of account fields plus
 * a list of AppRoleConfig key/value switches. Every class here exposes getters only, so a JSON
 * parser that matches keys to field names is what fills the fields.
 */
package com.lanvalor.wuche_shipper.personal_center;

import java.util.List;

/**
 * The logged-in shipper as USER_INFO_URL returns it: identity, certification, payment and branch
 * settings, and the role switches of the wallet screens.
 */
public class UserInfoBean {
    /**
     * This is null when the reply has no data object, so callers must check it before reading.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Most flags here are Strings, not booleans, so callers compare text; only bankCardNum,
     * authStatus and isEnsure are ints.
     */
    public static class DataBean {
        private String name;
        private String phone;
        private String headImg;
        private String paymentType;
        private String paymentChannel;
        private String partyType;
        /**
         * The int fields read 0 when the key is missing, which cannot be told apart from a real 0.
         */
        private int bankCardNum;
        private int authStatus;
        private String isIndependentCheckout;
        private String staffType;
        private String isTax;
        private String elecSignType;
        private String fillAndSignLimitOnOff;
        private String branchCode;
        private String branchPhone;
        private String idcardDueWarn;
        private String rainbowOnOff;
        private String idCardDateHasDue;
        private int isEnsure;
        private String ensureFeeAmount;
        private String ensureFee;
        /**
         * Amounts such as balance, ensureFee and ensureFeeAmount are kept as text, so any
         * arithmetic needs an explicit parse, and that parse can fail on an empty or null value.
         */
        private String balance;
        private String tlBindPhone;
        private String merchSign;
        private String merchSignType;
        /**
         * This is null if the reply omits the list; a key may appear more than once, and nothing
         * here picks between duplicates.
         */
        private List<AppRoleConfig> appRoleConfig;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getPaymentChannel() {
            return paymentChannel;
        }

        public String getPartyType() {
            return partyType;
        }

        public int getBankCardNum() {
            return bankCardNum;
        }

        public int getAuthStatus() {
            return authStatus;
        }

        public String getIsIndependentCheckout() {
            return isIndependentCheckout;
        }

        public String getStaffType() {
            return staffType;
        }

        public String getIsTax() {
            return isTax;
        }

        public String getElecSignType() {
            return elecSignType;
        }

        public String getFillAndSignLimitOnOff() {
            return fillAndSignLimitOnOff;
        }

        public String getBranchCode() {
            return branchCode;
        }

        public String getBranchPhone() {
            return branchPhone;
        }

        public String getIdcardDueWarn() {
            return idcardDueWarn;
        }

        public String getRainbowOnOff() {
            return rainbowOnOff;
        }

        public String getIdCardDateHasDue() {
            return idCardDateHasDue;
        }

        public int getIsEnsure() {
            return isEnsure;
        }

        public String getEnsureFeeAmount() {
            return ensureFeeAmount;
        }

        public String getEnsureFee() {
            return ensureFee;
        }

        public String getBalance() {
            return balance;
        }

        public String getTlBindPhone() {
            return tlBindPhone;
        }

        public String getMerchSign() {
            return merchSign;
        }

        public String getMerchSignType() {
            return merchSignType;
        }

        /**
         * Returns the list itself, so changes a caller makes are seen by every other holder of
         * this bean.
         */
        public List<AppRoleConfig> getAppRoleConfig() {
            return appRoleConfig;
        }
    }

    /** One switch of the account's role, e.g. configKey "accounting" with configValue "1". */
    public static class AppRoleConfig {
        /**
         * Key and value are both text, so a value such as "1" has to be compared as a string, not
         * as a number.
         */
        private String configKey;
        private String configValue;

        public String getConfigKey() {
            return configKey;
        }

        public String getConfigValue() {
            return configValue;
        }
    }
}
