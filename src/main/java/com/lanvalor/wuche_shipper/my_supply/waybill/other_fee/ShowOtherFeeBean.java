/*
 * The reply of the extra fees request; getData().getRecords() gives the fee list, which is empty
 * rather than null when nothing has been set.
 */
package com.lanvalor.wuche_shipper.my_supply.waybill.other_fee;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a waybill's extra fees (GET OTHER_FEE_URL).
 */
public class ShowOtherFeeBean {
    private DataBean data = new DataBean();

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<OtherBean> records = new ArrayList<>();

        public List<OtherBean> getRecords() {
            return records;
        }
    }
}
