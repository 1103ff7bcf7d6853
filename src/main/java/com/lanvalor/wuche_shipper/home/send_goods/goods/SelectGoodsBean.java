/*
 * Carries the goods chosen on the goods picker back to the caller. Because it and SmallType are
 * Serializable, the whole choice can travel in an Intent extra. Each SmallType holds one small
 * type's smallType value, code and name.
 */
package com.lanvalor.wuche_shipper.home.send_goods.goods;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The goods picked on the goods picker: the big types (tag positions, codes, names, comma-joined)
 * and, for each, the small types picked under it.
 */
public class SelectGoodsBean implements Serializable {
    private String goodsType;
    private String goodsTypeCode;
    private String goodsTypeName;
    /**
     * Declared as ArrayList, which is Serializable, while the getter hands it out as a List.
     */
    private ArrayList<SmallType> smallTypes;

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeCode() {
        return goodsTypeCode;
    }

    public void setGoodsTypeCode(String goodsTypeCode) {
        this.goodsTypeCode = goodsTypeCode;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public List<SmallType> getSmallTypes() {
        return smallTypes;
    }

    public void setSmallTypes(ArrayList<SmallType> smallTypes) {
        this.smallTypes = smallTypes;
    }

    public static class SmallType implements Serializable {
        private String smallType;
        private String smallTypeCode;
        private String smallTypeName;

        /**
         * All three values are set once here; SmallType has no setters.
         */
        public SmallType(String smallType, String smallTypeCode, String smallTypeName) {
            this.smallType = smallType;
            this.smallTypeCode = smallTypeCode;
            this.smallTypeName = smallTypeName;
        }

        public String getSmallTypeCode() {
            return smallTypeCode;
        }

        public String getSmallTypeName() {
            return smallTypeName;
        }
    }
}
