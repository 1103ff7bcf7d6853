package com.lanvalor.wuche_shipper.personal_center.account.accountDetails;

/**
 * The user's online-business account; only the card that withdrawals go to is read.
 */
public class InternetBusinessInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the reply has no card object; check it before reading bankCardNo.
         */
        private CardBean card;

        public CardBean getCard() {
            return card;
        }
    }

    public static class CardBean {
        /**
         * Kept as text so every digit survives as received.
         */
        private String bankCardNo;

        public String getBankCardNo() {
            return bankCardNo;
        }
    }
}
