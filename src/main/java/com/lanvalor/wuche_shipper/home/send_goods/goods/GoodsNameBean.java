package com.lanvalor.wuche_shipper.home.send_goods.goods;

import java.util.List;
import java.util.Set;

/**
 * One level of the goods catalogue (GOODS_LIST_URL by parentCode): big types, or the small types
 * of one big type. The selection is kept on the list by the goods picker only.
 */
public class GoodsNameBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private List<RecordsBean> records;
        /**
         * transient keeps Gson from reading or writing it. It is null after parsing until the
         * goods picker sets it.
         */
        private transient Set<Integer> select;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        /**
         * Null until setSelect is called.
         */
        public Set<Integer> getSelect() {
            return select;
        }

        public void setSelect(Set<Integer> select) {
            this.select = select;
        }
    }

    public static class RecordsBean {
        private String code;
        private String name;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }
}
