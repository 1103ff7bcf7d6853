package com.lanvalor.wuche_shipper.home.send_goods;

/**
 * One transport requirement row of the order form; the text the user typed.
 */
public class TransportationRequirementBean {
    /**
     * May be null when constructed so; setText(null) then shows an empty field.
     */
    private String data;

    public TransportationRequirementBean(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
