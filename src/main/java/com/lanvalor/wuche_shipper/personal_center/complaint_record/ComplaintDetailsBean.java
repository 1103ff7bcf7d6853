package com.lanvalor.wuche_shipper.personal_center.complaint_record;

/**
 * One complaint, with the same fields as a row of the complaint list.
 */
public class ComplaintDetailsBean {
    /**
     * Reuses the list row type, so a field added to RecordsBean shows up here too.
     */
    private ComplaintRecordBean.RecordsBean data;

    public ComplaintRecordBean.RecordsBean getData() {
        return data;
    }
}
