// Part of the plain stand-in for AMap's search web service (com.amap.api.services): the small place list it
// answers from (GCJ-02 coordinates, as AMap uses), shared by GeocodeSearch, Inputtips and the location
// stand-in. Not an AMap class.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class Places {

    public static final class Place {
        public final String name, address, province, city, district, township, adCode;
        public final double latitude, longitude;

        Place(String name, String address, String province, String city, String district, String township,
              String adCode, double latitude, double longitude) {
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.township = township;
            this.adCode = adCode;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city and district joined, as AMap writes a district ("北京市丰台区"). */
        public String fullDistrict() {
            return province + city + district;
        }

        /** The whole address, as AMap formats it ("北京市东城区东华门街道东长安街天安门"). */
        public String formatAddress() {
            return fullDistrict() + township + address + name;
        }

        /** Distance in metres to the given point. */
        public double distanceTo(double lat, double lng) {
            double p1 = Math.toRadians(latitude), p2 = Math.toRadians(lat);
            double dp = p2 - p1, dl = Math.toRadians(lng - longitude);
            double a = Math.sin(dp / 2) * Math.sin(dp / 2)
                    + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
            return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        }
    }

    // Municipalities have an empty city, as AMap reports them.
    public static final List<Place> ALL = Collections.unmodifiableList(Arrays.asList(
            new Place("天安门", "东长安街", "北京市", "", "东城区", "东华门街道", "110101", 39.908692, 116.397477),
            new Place("北京西站", "莲花池东路118号", "北京市", "", "丰台区", "太平桥街道", "110106", 39.894914, 116.322062),
            new Place("北京南站", "永外大街车站路12号", "北京市", "", "丰台区", "东铁匠营街道", "110106", 39.865195, 116.378545),
            new Place("中关村大厦", "中关村大街27号", "北京市", "", "海淀区", "中关村街道", "110108", 39.983424, 116.315960),
            new Place("新发地农产品批发市场", "京开高速新发地桥西", "北京市", "", "丰台区", "花乡地区", "110106", 39.815390, 116.374880),
            new Place("首都国际机场T3航站楼", "机场南线", "北京市", "", "顺义区", "首都机场街道", "110113", 40.052430, 116.610470),
            new Place("上海虹桥站", "申贵路1500号", "上海市", "", "闵行区", "新虹街道", "310112", 31.194062, 121.320205),
            new Place("东方明珠广播电视塔", "世纪大道1号", "上海市", "", "浦东新区", "陆家嘴街道", "310115", 31.239703, 121.499718),
            new Place("外高桥保税区", "基隆路6号", "上海市", "", "浦东新区", "高桥镇", "310115", 31.353500, 121.588800),
            new Place("广州南站", "南站北路", "广东省", "广州市", "番禺区", "石壁街道", "440113", 22.988611, 113.269361),
            new Place("广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", "赤岗街道", "440105", 23.106414, 113.324553),
            new Place("白云国际机场", "机场路", "广东省", "广州市", "白云区", "人和镇", "440111", 23.392436, 113.298786)));

    private Places() {
    }

    /** All places, nearest to the point first. */
    public static List<Place> byDistance(final double lat, final double lng) {
        List<Place> sorted = new ArrayList<>(ALL);
        Collections.sort(sorted, (a, b) -> Double.compare(a.distanceTo(lat, lng), b.distanceTo(lat, lng)));
        return sorted;
    }
}
