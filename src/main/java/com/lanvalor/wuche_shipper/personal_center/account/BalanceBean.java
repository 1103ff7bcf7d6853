package com.lanvalor.wuche_shipper.personal_center.account;

/**
 * The two balances of the account: the bank (mybank) balance and the platform balance.
 */
public class BalanceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both balances stay the strings the reply sends; parse them before comparing or adding.
         */
        private String mybankBalance;
        private String platformBalance;

        public String getMybankBalance() {
            return mybankBalance;
        }

        public String getPlatformBalance() {
            return platformBalance;
        }
    }
}
