package com.lanvalor.wuche_shipper.personal_center.workes;

import com.contrarywind.interfaces.IPickerViewData;
import com.xu.xbase.bases.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The member roles of the shipper's company: one tab each on the members screen and the choices of
 * the role picker.
 */
public class WorkersTitleBean extends BaseBean {
    /**
     * This is ArrayList rather than List because ArrayList is Serializable, so the whole list can
     * go into the intent as one extra.
     */
    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * Serializable: the list is handed to the add/edit screen in the intent.
     */
    public static class DataBean implements Serializable, IPickerViewData {
        /**
         * The role's code, sent as roleCode.
         */
        private String code;
        private String roleName;
        /**
         * The role's type, sent as shipmentRoleType.
         */
        private String role;

        public String getCode() {
            return code;
        }

        public String getRoleName() {
            return roleName;
        }

        public String getRole() {
            return role;
        }

        /**
         * The picker lists roleName, but a choice is sent as code and role. Two roles with the
         * same name look alike in it.
         */
        @Override
        public String getPickerViewText() {
            return roleName;
        }
    }
}
