package com.lanvalor.wuche_shipper.home.send_goods;

import java.util.List;

/**
 * Dictionary entries (DICT_URL): one group per requested type, in the order of the "types" param.
 * An entry's type is its group's key, which callers extend with a code to name a dependent group.
 */
public class DictBean {
    private int status;
    private String msg;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<DictListBean> dictList;

        public List<DictListBean> getDictList() {
            return dictList;
        }
    }

    public static class DictListBean {
        private String code;
        private String name;
        private String type;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
