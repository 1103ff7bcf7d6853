/*
 * Maps one list response of the address picker. A single RecordsBean type serves all three levels,
 * so a record has code and name fields for province, city and county alike. A reader takes the
 * pair that matches the list it asked for.
 */
package com.lanvalor.wuche_shipper.home.send_goods.select_address;

import java.util.List;

/**
 * A list of provinces, of one province's cities or of one city's counties (PROVINCES_URL,
 * CITIES_URL, COUNTIES_URL).
 */
public class SelectAddressBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    /**
     * Fields missing from a response stay null after Gson parses it.
     */
    public static class RecordsBean {
        private String provinceCode;
        private String provinceName;
        private String cityCode;
        private String cityName;
        private String countyCode;
        private String countyName;

        public String getProvinceCode() {
            return provinceCode;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountyCode() {
            return countyCode;
        }

        public String getCountyName() {
            return countyName;
        }
    }
}
